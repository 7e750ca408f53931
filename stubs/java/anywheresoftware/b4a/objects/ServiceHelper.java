// Stand-in for the B4A runtime's ServiceHelper. The starter module here is no Android service,
// so it is always ready and the activity goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean fromBroadcast) {
            return true;
        }
    }
}

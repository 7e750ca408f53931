// Stand-in for the B4A runtime's ActivityWrapper: the activity's own BALayout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String eventName) {
        // eventName is ignored here, unlike B4A, which raises activity events such as Click
        // through it.
        setObject(ba.vg);
    }

    /** Shell mode (rapid debugging) is never on in this runtime. */
    public void reinitializeForShell(BA ba, String eventName) {
    }
}

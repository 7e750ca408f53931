// Stand-in for the B4A runtime's BA: finds a module's subs (its methods named _x) and raises them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private final BA processBA;
    private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
    private boolean paused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Exception lastException;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA == null ? this : processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return processBA.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event; while the activity is paused only when allowDuringPause. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method m = processBA.htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (processBA.paused && !allowDuringPause)
            return null;
        return invoke(m, params);
    }

    /** Calls the sub of another module, as CallSub does. */
    public static Object callSub(Class<?> module, String sub, Object... params) {
        for (Method m : module.getMethods())
            if (m.getName().equalsIgnoreCase("_" + sub))
                return invoke(m, params);
        throw new RuntimeException("Sub " + sub + " was not found in " + module.getName());
    }

    private static Object invoke(Method m, Object[] params) {
        // A sub's exception is rethrown here wrapped in a RuntimeException, unlike B4A, which
        // catches errors in event subs and reports them to the user in a dialog.
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** No hooks are registered by this app's modules. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        processBA.paused = value;
    }

    /** No module of this app starts an activity for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false in this stub; B4A returns true while the app runs in rapid-debug shell
        // mode.
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }
}

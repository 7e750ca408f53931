// Stand-in for the B4A runtime's Common: the keywords that B4A code calls without a prefix.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;

    public static class Colors {
        public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
                Blue = Color.BLUE, Yellow = Color.YELLOW, LightGray = Color.LTGRAY;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** A percentage of the activity's width, pinned in its layout params after the first layout. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getLayoutParams().width * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getLayoutParams().height * percent / 100);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg);
    }

    public static Object LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub, which only converts the value to a string; B4A
        // applies the format, such as a number format, in smart strings.
        return BA.ObjectToString(value);
    }

    public static void ToastMessageShow(String msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Calls the sub of the component (a module's class) once the current code has returned. */
    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.callSub((Class<?>) component, sub, argument);
            }
        });
    }

    public static void StartActivity(BA ba, Object activity) {
        // This stub accepts only a module class, unlike B4A, whose StartActivity also takes an
        // Intent or an activity name.
        ba.context.startActivity(new Intent(ba.context, (Class<?>) activity));
    }
}

// Stand-in for the AppCompat B4A library's AppCompatBase: theme look-ups and elevation.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    public void SetElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    /** The value of the theme attribute of that name, a colour for colorPrimary. */
    public int GetThemeAttribute(BA ba, String name) {
        return attribute(ba, name).data;
    }

    public int GetMaterialActionBarHeight(BA ba) {
        return TypedValue.complexToDimensionPixelSize(attribute(ba, "actionBarSize").data, ba.context.getResources().getDisplayMetrics());
    }

    private static TypedValue attribute(BA ba, String name) {
        Context c = ba.context;
        TypedValue tv = new TypedValue();
        c.getTheme().resolveAttribute(c.getResources().getIdentifier(name, "attr", c.getPackageName()), tv, true);
        return tv;
    }
}

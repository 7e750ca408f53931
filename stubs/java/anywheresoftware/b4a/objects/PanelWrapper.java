// Stand-in for the B4A runtime's PanelWrapper: a BALayout that loads layouts and holds views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.context));
    }

    /**
     * Inflates res/layout/(name lowercased) into this panel and binds each new view that has a tag
     * to the module's field named _ + the tag lowercased.
     */
    @SuppressWarnings("unchecked")
    public void LoadLayout(String name, BA ba) throws Exception {
        BALayout vg = getObject();
        Context c = vg.getContext();
        int first = vg.getChildCount();
        // This stub inflates an Android XML layout resource and binds views by their tags, unlike
        // B4A, which loads a designer .bal file.
        LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", c.getPackageName()), vg, true);
        for (int i = first; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v.getTag() != null)
                ((AbsObjectWrapper<View>) ba.activity.getClass().getField("_" + v.getTag().toString().toLowerCase(BA.cul)).get(ba.activity)).setObject(v);
        }
    }

    public ViewWrapper<View> GetView(int index) {
        ViewWrapper<View> w = new ViewWrapper<View>();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }
}

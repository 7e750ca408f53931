// Stand-in for the B4A runtime's ViewWrapper: position and size live in the view's layout params,
// so they hold before a layout pass.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public int getTop() {
        return ((AbsoluteLayout.LayoutParams) getObject().getLayoutParams()).y;
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
        lp.y = top;
        getObject().setLayoutParams(lp);
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }
}

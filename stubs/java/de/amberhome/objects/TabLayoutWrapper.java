// Stand-in for the DesignSupport B4A library's TabLayout: wraps the support library's TabLayout.
package de.amberhome.objects;

import android.support.design.widget.TabLayout;

import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.viewpager.AHViewPager;

public class TabLayoutWrapper extends ViewWrapper<TabLayout> {
    public static final int MODE_SCROLLABLE = TabLayout.MODE_SCROLLABLE;

    public void setTabMode(int mode) {
        getObject().setTabMode(mode);
    }

    public void setTabIndicatorColor(int color) {
        getObject().setSelectedTabIndicatorColor(color);
    }

    /** One tab per page of the view pager, titled with the page's title. */
    public void SetViewPager(AHViewPager pager) {
        getObject().setupWithViewPager(pager.getObject());
    }
}

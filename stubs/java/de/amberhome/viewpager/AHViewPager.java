// Stand-in for the AHViewPager B4A library's view pager: wraps the support library's ViewPager.
package de.amberhome.viewpager;

import android.support.v4.view.ViewPager;

import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<ViewPager> {
    public void setPageContainer(AHPageContainer container) {
        getObject().setAdapter(container);
    }
}

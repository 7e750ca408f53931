// Stand-in for the AHSwipeToRefresh B4A library: wraps the support library's SwipeRefreshLayout
// and raises <event>_refresh when the user pulls.
package de.amberhome.strefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHSwipeToRefresh extends ViewWrapper<SwipeRefreshLayout> implements SwipeRefreshLayout.OnRefreshListener {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(new SwipeRefreshLayout(ba.context));
        getObject().setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        ba.raiseEvent(this, eventName + "_refresh");
    }

    public void SetColorScheme(int... colors) {
        getObject().setColorSchemeColors(colors);
    }

    public void AddView(View view) {
        getObject().addView(view);
    }

    public void setRefreshing(boolean refreshing) {
        getObject().setRefreshing(refreshing);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }
}

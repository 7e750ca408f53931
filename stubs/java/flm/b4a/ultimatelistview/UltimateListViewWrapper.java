// Stand-in for the UltimateListView B4A library: a list whose rows are panels made by the
// layout-creator sub and filled by the content-filler sub each time a row is shown.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class UltimateListViewWrapper extends ViewWrapper<ListView> implements AdapterView.OnItemClickListener {
    private BA ba;
    private String eventName, layoutName, creatorSub, fillerSub;
    private int rowHeight, count;

    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return count;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View reused, ViewGroup parent) {
            PanelWrapper row = new PanelWrapper();
            if (reused == null) {
                row.Initialize(ba, "");
                row.getObject().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                ba.raiseEvent(this, creatorSub, layoutName, row);
            } else
                row.setObject((BALayout) reused);
            ba.raiseEvent(this, fillerSub, (long) position, layoutName, row, position);
            return row.getObject();
        }
    };

    /**
     * Mode, color and tag are ignored here.
     */
    public void Initialize(BA ba, byte mode, int color, String tag, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(new ListView(ba.context));
        getObject().setAdapter(adapter);
        getObject().setOnItemClickListener(this);
    }

    public void FastScroller(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    /** Rows are filled on the main thread here, so there are no loaders to size. */
    public void setNumberOfAsyncLoaders(int number) {
    }

    /** The list keeps the platform's look. */
    public void SetStyle(BA ba, byte style) {
    }

    /**
     * Only the last layout given is kept, and clickable is ignored; UltimateListView keeps each
     * layout by its name.
     */
    public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
        this.layoutName = name;
        this.creatorSub = creatorSub;
        this.fillerSub = fillerSub;
        this.rowHeight = height;
    }

    /**
     * The layoutName and firstId arguments are ignored here, and the filler and click events get
     * the position as the id; UltimateListView numbers items from firstId.
     */
    public void BulkAddItems(int number, String layoutName, int firstId) {
        count += number;
        adapter.notifyDataSetChanged();
    }

    public void ClearContent() {
        count = 0;
        adapter.notifyDataSetChanged();
    }

    public int NumberOfItems() {
        return count;
    }

    /** Fills the shown rows again. */
    public void RefreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PanelWrapper row = new PanelWrapper();
        row.setObject((BALayout) view);
        ba.raiseEvent(this, eventName + "_itemclick", id, position, row);
    }
}

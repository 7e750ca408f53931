/*
 * Runs the app's main screen: a tabbed pager with a Bahrain Cinema listing, a Dana Cinema listing
 * and an About page. onCreate sets up the process-wide BA once and then polls with WaitForLayout
 * until the root layout has a width. Only then does afterFirstLayout build the per-instance BA,
 * run the process and instance globals, and raise activity_create and activity_resume.
 * _activity_create builds the tabs and starts one HTTP job per cinema. _jobdone routes each result
 * by job name: parseBmovieJson parses the Bahrain JSON, and parseDanaHtml scrapes the Dana HTML
 * with CSS selectors. Each parser fills a static list that the list views' content fillers read by
 * row position.
 */
package cc.gartalin.bahraincinema;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import com.genesis.ProgressLoadToast;

import de.amberhome.objects.TabLayoutWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.strefresh.AHSwipeToRefresh;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. It is set in onCreate and onResume and cleared
	 * in onPause, and every static sub dereferences it, so they assume a live, unpaused instance.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a size.
	 * It stops afterFirstLayout from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. It decides whether onCreate builds
	 * processBA, and it is the firsttime flag passed to _activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that each module's process globals are created once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and kept for the process. Events, hooks and HTTP job callbacks
	 * all go through it, so every other path assumes it is already non-null.
	 */
	public static BA processBA;
    /**
     * Null until afterFirstLayout runs; onResume uses that null to tell a first creation from a
     * later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is still null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    /**
     * A weak reference to an instance that paused without finishing. A later onCreate finishes it
     * if it is still alive, so at most one instance keeps running. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * The row fillers read these lists by row position, so each list must stay in step with its
     * list view's item count.
     */
    public static List bmovieList = null;
    public static List danaMovieList = null;
    /**
     * Filled by _bulv_itemclick just before the details activity is started.
     */
    public static Map selectedMovie  = null;
    public static CanvasWrapper.BitmapWrapper selectedPoster = null;
/**
 * Initialized on the first activity_create. Its RunMethod calls reach setHTML and
 * MeasureMultilineTextHeight, the public instance methods near the end of this class.
 */
public static JavaObject htmlHelper = null;
    public Common __c = null;
    /**
     * _globals creates fresh wrappers for each instance. _vp, _toolbar and _tablayout are never
     * initialized in this code, so LoadLayout of materiallayouttabs must supply them before
     * _activity_create uses them.
     */
    public AHViewPager _vp = null;
    public AHPageContainer pageContainer = null;
    public TabLayoutWrapper _tablayout = null;
    public ACToolbarLightWrapper _toolbar = null;
    public PanelWrapper aboutPanel = null;
    public PanelWrapper bmoviePanel = null;
    public PanelWrapper danaPanel = null;
    public PanelWrapper spareOnePanel = null;
    public PanelWrapper spareTwoPanel = null;
    public AHSwipeToRefresh bmovieRefresher = null;
    public UltimateListViewWrapper bmovieListView = null;
    public AHSwipeToRefresh danaRefresher = null;
    public UltimateListViewWrapper danaListView = null;
    public StringUtils stringUtils = null;
    public ProgressLoadToast progressToast = null;
    public httputils2service httpUtils2ServiceModule = null;
    public bmoviedetails bmovieDetailsModule = null;
    public starter starterModule = null;
    public imagedownloader imageDownloaderModule = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "cc.gartalin.bahraincinema", "cc.gartalin.bahraincinema.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Clears the shared activity BA reference so that nothing sees the previous instance's BA
        // until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout poll started next does run afterFirstLayout for this
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. Only when that call returns true is the first poll
        // posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds everything that needs a measured layout, in a fixed order: BA, ActivityWrapper,
	 * process globals, instance globals, then the create and resume events. A newer instance may
	 * take over mostCurrent before or during this, so the method checks for a stale instance at
	 * the start and again after activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cc.gartalin.bahraincinema", "cc.gartalin.bahraincinema.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cc.gartalin.bahraincinema.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist first, because _activity_create and the parsers use the
        // static lists and htmlHelper.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create event paused or replaced this instance, mostCurrent no longer matches and
		// the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called reflectively so the options menu is rebuilt with any items added during
				// activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			MenuItem miwrapper = menu.add(mi.title);
			if (mi.drawable != null)
				miwrapper.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(miwrapper, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Lower-cased with BA.cul so the raised name eventName_click matches the lower-case
			// sub names that the event lookup uses.
			miwrapper.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// Used as the target module when HTTP jobs are created, so their completion is delivered
		// to _jobdone in this class.
		return main.class;
	}
    /**
     * Boolean rather than boolean: null means the sub lookup has not been done yet, and the result
     * is cached after the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The key is consumed when the handler returns true or returns nothing (null); only an
			// explicit false passes it on to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
			    return true;
            }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps the new intent, so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
		// UserClosed is isFinishing(): true when the activity is being closed, false when it is
		// only going to the background.
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
         super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation, afterFirstLayout raises the first resume event itself. Later resumes
        // post a ResumeMessage so the event runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly and does nothing if, by the time it runs, the activity is paused
     * or another instance has become current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA dispatches the result first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and gives this instance fresh,
        // uninitialized view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * True when this activity or the details activity has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (bmoviedetails.mostCurrent != null);
    return vis;}
/**
 * The order matters: the layout must load before the toolbar is set as the action bar, htmlHelper
 * must be initialized before loadAboutPanel measures HTML, and the panels must be built before
 * their pages are added. Tabs appear as Bahrain Cinema, Dana Cinema, About. Then the tab layout is
 * bound to the pager, the progress toast is shown 15 dip below the pager top, and both fetches
 * start; their results arrive later in _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
if (_firsttime) { 
// Done only on the first creation, so htmlHelper keeps the context it got then.
htmlHelper.InitializeContext(processBA);};
mostCurrent._activity.LoadLayout("materiallayouttabs",mostCurrent.activityBA);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setTitle("Bahrain Cinemas");
mostCurrent.pageContainer.Initialize(mostCurrent.activityBA);
mostCurrent.aboutPanel.Initialize(mostCurrent.activityBA,"");
loadAboutPanel(mostCurrent.aboutPanel);
mostCurrent.bmoviePanel.Initialize(mostCurrent.activityBA,"");
initBmoviePanel(mostCurrent.bmoviePanel);
mostCurrent.danaPanel.Initialize(mostCurrent.activityBA,"");
initDanaPanel(mostCurrent.danaPanel);
mostCurrent.pageContainer.AddPage(mostCurrent.bmoviePanel.getObject(),"Bahrain Cinema");
mostCurrent.pageContainer.AddPage(mostCurrent.danaPanel.getObject(),"Dana Cinema");
mostCurrent.pageContainer.AddPage(mostCurrent.aboutPanel.getObject(),"About");
mostCurrent._vp.setPageContainer(mostCurrent.pageContainer);
_appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
_appcompat.SetElevation(mostCurrent._toolbar.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(4));
_appcompat.SetElevation(mostCurrent._tablayout.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(4));
// The tab layout is styled and bound to the pager only after the pager has its page container.
mostCurrent._tablayout.setTabMode(mostCurrent._tablayout.MODE_SCROLLABLE);
mostCurrent._tablayout.setColor(_appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._tablayout.setTabIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tablayout.SetViewPager(mostCurrent._vp);
mostCurrent.progressToast.Initialize(mostCurrent.activityBA,"Please wait while loading",anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent.progressToast.BackgroundColor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent.progressToast.YTranslation(mostCurrent.activityBA,mostCurrent._vp.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
mostCurrent.progressToast.show(mostCurrent.activityBA);
_bstr_refresh();
_dstr_refresh();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Expects an object whose d member holds a Data array. bmovieList is made to wrap that parsed
 * array itself, so the de-duplication below removes rows from that array in place.
 */
public static String  parseBmovieJson(String _jsonstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _moviesjson = null;
anywheresoftware.b4a.objects.collections.Map _seenids = null;
anywheresoftware.b4a.objects.collections.Map _movie = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_moviesjson = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_jsonstring);
_moviesjson = _parser.NextObject();
_moviesjson.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_moviesjson.Get("d")));
bmovieList.setObject((java.util.List)(_moviesjson.Get("Data")));
_seenids = new anywheresoftware.b4a.objects.collections.Map();
_seenids.Initialize();
// the feed can list a movie more than once; keep only the first entry per MovieID
for (int _i = 0; _i < bmovieList.getSize(); _i++) {
_movie = new anywheresoftware.b4a.objects.collections.Map();
_movie.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(bmovieList.Get(_i)));
// With MovieIDs 5, 7, 5, 9: at _i 2 the repeated 5 is removed and _i steps back to 1. The loop
// then raises it to 2, which is now 9, so no row is skipped.
if (_seenids.ContainsKey(_movie.Get("MovieID"))) { 
bmovieList.RemoveAt(_i);
_i = _i-1;
 }else {
_seenids.Put(_movie.Get("MovieID"),"");
 };
 }
// Rows are refreshed in place when there is one per movie already. When the count differs, they are
// cleared and bulk-added again, one per movie.
if ((mostCurrent.bmovieListView.NumberOfItems()==bmovieList.getSize())) { 
mostCurrent.bmovieListView.RefreshContent();
 }else {
mostCurrent.bmovieListView.ClearContent();
mostCurrent.bmovieListView.BulkAddItems(bmovieList.getSize(),"Movies",0);
 };
// The spinner is stopped only after the list view has been updated.
finishBmovieRefresh();
return "";
}
/**
 * Fills one recycled row. Views 0, 1 and 2 of the BMovie layout are the poster, the title and the
 * description. The poster address, the site base plus MovieImage, is sent to imagedownloader's
 * Download sub as a map from view to URL. Text heights are measured, and the description is placed
 * 3 dip below the title.
 */
public static String  _bmovie_contentfiller(long _index,String _tmplt,anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _description = null;
anywheresoftware.b4a.objects.collections.Map _movie = null;
anywheresoftware.b4a.objects.StringUtils _stringutils = null;
anywheresoftware.b4a.objects.collections.Map _imageviewsmap = null;
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.setObject((android.widget.ImageView)(_view.GetView(0).getObject()));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.setObject((android.widget.TextView)(_view.GetView(1).getObject()));
_description = new anywheresoftware.b4a.objects.LabelWrapper();
_description.setObject((android.widget.TextView)(_view.GetView(2).getObject()));
_movie = new anywheresoftware.b4a.objects.collections.Map();
_movie.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(bmovieList.Get(_position)));
_title.setText(_movie.Get("MovieTitle"));
_description.setText(_movie.Get("Description"));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_description.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_imageviewsmap = new anywheresoftware.b4a.objects.collections.Map();
_imageviewsmap.Initialize();
_imageviewsmap.Put(_poster.getObject(),"http://cinema.bh/"+BA.ObjectToString(_movie.Get("MovieImage")));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent.imageDownloaderModule.getObject(),"Download",_imageviewsmap);
_title.setHeight(_stringutils.MeasureMultilineTextHeight(_title.getObject(),_title.getText()));
_description.setHeight(_stringutils.MeasureMultilineTextHeight(_description.getObject(),_description.getText()));
_description.setTop(_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
// The row height is the taller of the text and the poster bottom, plus 5 dip. For example, title
// 40, description 100, poster top 5 and height 70 give max(140, 75) + 5 dip, so the text decides.
setPanelHeight(_view,(int) ((anywheresoftware.b4a.keywords.Common.Max(_title.getHeight()+_description.getHeight(),_poster.getHeight()+_poster.getTop())+anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
return "";
}
public static String  _bmovie_layoutcreator(String _tmplt,anywheresoftware.b4a.objects.PanelWrapper _view) throws Exception{
// Creates a row's views from the BMovie layout for the Movies template; _bmovie_contentfiller then
// expects its views at indexes 0 to 2.
_view.LoadLayout("BMovie",mostCurrent.activityBA);
return "";
}
/**
 * Sends a POST with an empty body as job bjob, with this class as the callback module. The headers
 * are set on the request after _poststring has created it.
 */
public static String  requestBmovies() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"bjob",main.getObject());
_job._poststring("http://cinema.bh/Index.aspx/GetCurrentMovies","");
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.90 Safari/537.36");
_job._getrequest().SetHeader("Origin","http://cinema.bh");
_job._getrequest().SetHeader("Content-Type","application/json; charset=UTF-8' -H 'Accept: application/json, text/javascript, */*; q=0.01");
_job._getrequest().SetHeader("X-Requested-With","XMLHttpRequest");
_job._getrequest().SetHeader("Cache-Control","max-age=0");
_job._getrequest().SetHeader("X-Requested-With","XMLHttpRequest");
_job._getrequest().SetHeader("Referer","http://cinema.bh/");
_job._getrequest().SetHeader("DNT",BA.NumberToString(1));
_job._getrequest().SetHeader("Cache-Control","max-age=0");
return "";
}
/**
 * Called on both success and failure. It stops the pull spinner, allows pulling again and marks
 * the progress toast as successful.
 */
public static String  finishBmovieRefresh() throws Exception{
mostCurrent.bmovieRefresher.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.bmovieRefresher.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.progressToast.Success(mostCurrent.activityBA);
return "";
}
/**
 * Runs on a pull of the BSTR refresher and once from _activity_create. Pulling is disabled until
 * finishBmovieRefresh re-enables it, so only one Bahrain request is in flight from here.
 */
public static String  _bstr_refresh() throws Exception{
mostCurrent.bmovieRefresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
requestBmovies();
return "";
}
/**
 * Handles a click on a BULV row. It copies that row's movie map and whatever bitmap the row's
 * poster view holds at that moment, then opens the details activity.
 */
public static String  _bulv_itemclick(long _index,int _position,anywheresoftware.b4a.objects.PanelWrapper _view) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
selectedMovie.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(bmovieList.Get(_position)));
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.setObject((android.widget.ImageView)(_view.GetView(0).getObject()));
selectedPoster.setObject(_poster.getBitmap());
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent.bmovieDetailsModule.getObject());
return "";
}
public static String  setPanelHeight(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _newheight) throws Exception{
anywheresoftware.b4j.object.JavaObject _panelobject = null;
anywheresoftware.b4j.object.JavaObject _params = null;
// the list item keeps its own LayoutParams, so the height is changed through them
_panelobject = new anywheresoftware.b4j.object.JavaObject();
_panelobject.setObject(_pnl.getObject());
_params = new anywheresoftware.b4j.object.JavaObject();
_params.setObject(_panelobject.RunMethod("getLayoutParams",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_params.SetField("height",_newheight);
// setLayoutParams is called again with the same object so the view picks up the new height and is
// laid out again.
_panelobject.RunMethod("setLayoutParams",new Object[]{_params.getObject()});
return "";
}
/**
 * Each selector call returns one list of matched elements, rendered as strings, for one field
 * across all movies. Entries at the same index are treated as the same movie. Each movie becomes a
 * map with MovieID, MovieImage, MovieTitle and an HTML Description.
 */
public static String  parseDanaHtml(String _html) throws Exception{
anywheresoftware.b4a.objects.collections.List _poster = null;
anywheresoftware.b4a.objects.collections.List _title = null;
anywheresoftware.b4a.objects.collections.List _movietype = null;
anywheresoftware.b4a.objects.collections.List _rate = null;
anywheresoftware.b4a.objects.collections.List _casting = null;
anywheresoftware.b4a.objects.collections.List _description = null;
anywheresoftware.b4a.objects.collections.List _showtimes = null;
anywheresoftware.b4a.objects.collections.List _movielist = null;
uk.co.gingerscrack.jSoup.jSoup _soup = null;
int _movielistlastindex = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _movie = null;
String _imgtag = "";
String _posterurl = "";
String _language = "";
String _category = "";
String _star = "";
String _story = "";
String _time = "";
_soup = new uk.co.gingerscrack.jSoup.jSoup();
_poster = new anywheresoftware.b4a.objects.collections.List();
_title = new anywheresoftware.b4a.objects.collections.List();
_movietype = new anywheresoftware.b4a.objects.collections.List();
_rate = new anywheresoftware.b4a.objects.collections.List();
_casting = new anywheresoftware.b4a.objects.collections.List();
_description = new anywheresoftware.b4a.objects.collections.List();
_showtimes = new anywheresoftware.b4a.objects.collections.List();
_movielist = new anywheresoftware.b4a.objects.collections.List();
_poster.Initialize();
_title.Initialize();
_movietype.Initialize();
_rate.Initialize();
_casting.Initialize();
_description.Initialize();
_showtimes.Initialize();
_movielist.Initialize();
_poster = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(2) > td:nth-child(4) > div > a > img");
_title = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr:nth-child(2) > td > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr > td > span");
_movietype = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(2) > td.txt");
_rate = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(3) > td.txt");
_casting = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(4) > td.txt");
_description = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(5) > td.txt > div");
_showtimes = _soup.selector(_html,"body > table > tbody > tr > td.style1 > table > tbody > tr > td > table > tbody > tr > td > table > tbody > tr:nth-child(6) > td.txt0");
// All seven selector results are indexed by the title count, so every other list must be at least
// as long as _title, or Get throws. With 3 titles the loop runs for _i 0, 1 and 2. With no titles
// the last index is -1 and an empty list is published.
_movielistlastindex = _title.getSize()-1;
for (_i = 0 ; _i <= _movielistlastindex ; _i++) {
_movie = new anywheresoftware.b4a.objects.collections.Map();
_movie.Initialize();
_imgtag = BA.ObjectToString(_poster.Get(_i));
// The poster path is the text between src="../ and the next quote followed by a space, appended to
// the site base. For example, an img tag with src="../p/a.jpg" followed by a space yields p/a.jpg.
_posterurl = "http://danacinema.com/"+substringBetween(_imgtag,"src=\"../","\" ");
// The index is used as the ID, so IDs are unique and in page order.
_movie.Put("MovieID",_i);
_movie.Put("MovieImage",_posterurl);
_movie.Put("MovieTitle",substringBetween(BA.ObjectToString(_title.Get(_i)),"<span class=\"txt6\">","</span>"));
_language = substringBetween(BA.ObjectToString(_movietype.Get(_i)),"<td width=\"68%\" height=\"22\" valign=\"top\" class=\"txt\">","</td>");
_category = substringBetween(BA.ObjectToString(_rate.Get(_i)),"<td height=\"22\" valign=\"top\" class=\"txt\">","</td>");
_star = substringBetween(BA.ObjectToString(_casting.Get(_i)),"<td height=\"22\" valign=\"top\" class=\"txt\">","</td>");
_story = BA.ObjectToString(_description.Get(_i));
// the story usually follows a link; otherwise it sits in a plain justified div
try {
_story = substringBetween(_story,"</a>","</div>");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
try {
_story = substringBetween(_story,"<div align=\"justify\">","</div>");
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
_time = substringBetween(BA.ObjectToString(_showtimes.Get(_i)),"<td align=\"left\" valign=\"top\" class=\" txt0 \">","</td>");
// Builds the row's HTML text; _dmovie_contentfiller renders it through setHTML.
_movie.Put("Description","<font color=black\"><b>Language: </b> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_language)+"<br />\n<b>Category: </b> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_category)+"<br />\n<b>Starring: </b> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_star)+"<br />\n<b>Story: </b><br /> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_story)+"<br /><br />\n<b>Timing: </b>"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_time)+"</font>");
_movielist.Add(_movie.getObject());
 }
// The list is swapped in as a new object only after all rows are built, so the fillers never see a
// half-built list.
danaMovieList = _movielist;
// Rows are refreshed in place when there is one per movie already. When the count differs, they are
// cleared and bulk-added again, one per movie.
if ((mostCurrent.danaListView.NumberOfItems()==danaMovieList.getSize())) { 
mostCurrent.danaListView.RefreshContent();
 }else {
mostCurrent.danaListView.ClearContent();
mostCurrent.danaListView.BulkAddItems(danaMovieList.getSize(),"Movies",0);
 };
finishDanaRefresh();
return "";
}
/**
 * Works like _bmovie_contentfiller, but the title and description are HTML. The plain setText
 * values are replaced by setHTML, and heights come from MeasureMultilineTextHeight on the rendered
 * text. MovieImage is already a full address here, so it is passed to the downloader as is.
 */
public static String  _dmovie_contentfiller(long _index,String _tmplt,anywheresoftware.b4a.objects.PanelWrapper _view,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _description = null;
anywheresoftware.b4a.objects.collections.Map _movie = null;
anywheresoftware.b4a.objects.collections.Map _imageviewsmap = null;
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.setObject((android.widget.ImageView)(_view.GetView(0).getObject()));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.setObject((android.widget.TextView)(_view.GetView(1).getObject()));
_description = new anywheresoftware.b4a.objects.LabelWrapper();
_description.setObject((android.widget.TextView)(_view.GetView(2).getObject()));
_movie = new anywheresoftware.b4a.objects.collections.Map();
_movie.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(danaMovieList.Get(_position)));
_title.setText(_movie.Get("MovieTitle"));
_description.setText(_movie.Get("Description"));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_description.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
htmlHelper.RunMethod("setHTML",new Object[]{_title.getObject(),_movie.Get("MovieTitle")});
_title.setHeight((int)(BA.ObjectToNumber(htmlHelper.RunMethod("MeasureMultilineTextHeight",new Object[]{_title.getObject()}))));
htmlHelper.RunMethod("setHTML",new Object[]{_description.getObject(),_movie.Get("Description")});
_description.setHeight((int)(BA.ObjectToNumber(htmlHelper.RunMethod("MeasureMultilineTextHeight",new Object[]{_description.getObject()}))));
_imageviewsmap = new anywheresoftware.b4a.objects.collections.Map();
_imageviewsmap.Initialize();
_imageviewsmap.Put(_poster.getObject(),_movie.Get("MovieImage"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent.imageDownloaderModule.getObject(),"Download",_imageviewsmap);
_description.setTop(_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
// Uses the same height rule as the Bahrain rows: the taller of the text and the poster bottom,
// plus 5 dip.
setPanelHeight(_view,(int) ((anywheresoftware.b4a.keywords.Common.Max(_title.getHeight()+_description.getHeight(),_poster.getHeight()+_poster.getTop())+anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
return "";
}
public static String  _dmovie_layoutcreator(String _tmplt,anywheresoftware.b4a.objects.PanelWrapper _view) throws Exception{
// Reuses the BMovie layout, so the Dana filler can rely on the same view indexes 0 to 2.
_view.LoadLayout("BMovie",mostCurrent.activityBA);
return "";
}
/**
 * Downloads the showing page with a GET as job djob; the HTML is handled in _jobdone.
 */
public static String  requestDanaMovies() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"djob",main.getObject());
_job._download("http://danacinema.com/showing.php");
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.90 Safari/537.36");
return "";
}
/**
 * Unlike finishBmovieRefresh, this does not touch the progress toast.
 */
public static String  finishDanaRefresh() throws Exception{
mostCurrent.danaRefresher.setRefreshing(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.danaRefresher.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs on a pull of the DSTR refresher and once from _activity_create. Pulling is disabled until
 * finishDanaRefresh re-enables it.
 */
public static String  _dstr_refresh() throws Exception{
mostCurrent.danaRefresher.setEnabled(anywheresoftware.b4a.keywords.Common.False);
requestDanaMovies();
return "";
}
public static String  _globals() throws Exception{
// Runs once per instance through the globals event, before _activity_create, so each instance gets
// its own view wrappers.
mostCurrent._vp = new de.amberhome.viewpager.AHViewPager();
mostCurrent.pageContainer = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._tablayout = new de.amberhome.objects.TabLayoutWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent.aboutPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.bmoviePanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.danaPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.spareOnePanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.spareTwoPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.bmovieRefresher = new de.amberhome.strefresh.AHSwipeToRefresh();
mostCurrent.bmovieListView = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent.danaRefresher = new de.amberhome.strefresh.AHSwipeToRefresh();
mostCurrent.danaListView = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent.stringUtils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent.progressToast = new com.genesis.ProgressLoadToast();
return "";
}
/**
 * On success, switchObjectToInt maps bjob to 0 and djob to 1, and any other job name matches no
 * case. On failure, an error toast is shown and the progress toast marked as failed. Then djob
 * finishes the Dana refresher and any other name finishes the Bahrain one. The job is released in
 * both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"bjob","djob")) {
case 0: {
parseBmovieJson(_job._getstring());
 break; }
case 1: {
parseDanaHtml(_job._getstring());
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.progressToast.Error(mostCurrent.activityBA);
if ("djob".equals(_job._jobname)) {
finishDanaRefresh();
 }else {
finishBmovieRefresh();
 };
 };
_job._release();
return "";
}
/**
 * Returns the text between the first _before and the first _after. Both searches start at index 0, so _after
 * must first occur after the end of _before. For example, with "x<b>hi</b>", "<b>" and "</b>", the
 * start is 1+3=4 and the end is 6, giving "hi". If _after is absent or comes earlier, substring
 * throws. If _before is absent, it throws too.
 */
public static String  substringBetween(String _sentence,String _before,String _after) throws Exception{
int _start = 0;
int _end = 0;
_start = _sentence.indexOf(_before)+_before.length();
if (_start < _before.length()) throw new StringIndexOutOfBoundsException("Not found: " + _before);
_end = _sentence.indexOf(_after);
return _sentence.substring(_start,_end);
}
/**
 * Runs _process_globals for each module, at most once per process. A checked exception is rethrown
 * as a RuntimeException, which halts creation.
 */
public static void  initializeProcessGlobals() {
    // 'Process_Globals' initialization
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
		        httputils2service._process_globals();
main._process_globals();
bmoviedetails._process_globals();
starter._process_globals();
imagedownloader._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
// The list wrappers start uninitialized. parseBmovieJson sets bmovieList's object, and
// parseDanaHtml replaces danaMovieList outright.
bmovieList = new anywheresoftware.b4a.objects.collections.List();
danaMovieList = new anywheresoftware.b4a.objects.collections.List();
selectedMovie = new anywheresoftware.b4a.objects.collections.Map();
selectedPoster = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
htmlHelper = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * View 1 of the About layout is the text label. Its HTML must be set before it is measured,
 * because the height comes from the rendered text.
 */
public static String  loadAboutPanel(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _description = null;
_pnl.LoadLayout("About",mostCurrent.activityBA);
_description = new anywheresoftware.b4a.objects.LabelWrapper();
_description.setObject((android.widget.TextView)(_pnl.GetView(1).getObject()));
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
setAboutHtml(_description);
_description.setHeight((int)(BA.ObjectToNumber(htmlHelper.RunMethod("MeasureMultilineTextHeight",new Object[]{_description.getObject()}))));
return "";
}
private static void  setAboutHtml(anywheresoftware.b4a.objects.LabelWrapper _description) throws Exception{
// Gives the label fixed About text as rendered HTML, through htmlHelper's setHTML.
htmlHelper.RunMethod("setHTML",new Object[]{_description.getObject(),"<font color=\"black\"><b>Bahrain Cinema App</b><br />\nCopyright (c) 2012-2015 by <b>Sam Carter</b>\n<br /><br />\nQuickly access movies shown in Bahrain And get their synopsis And show times.<br />\n<br />\n<b>Credits:</b>\n<br />\n\t- Lee Morgan -- For the icon And splash screen, great artist. -- Twitter: @example_artist<br />\n\t- Chris Walker - For Testing my app And I know I annoy him sometimes with my app testing<br />\n\t- Jordan Blake -- For Testing my app And reporting issues. -- Twitter: @example_tester<br />\n<br />\nEnd User Licensing Agreement EULA:<br />\nThis software Is provided 'as-is', without any express or implied warranty. In no event will the authors be held liable for any damaarising from the use of this software.<br />\n</font>"});
}
/**
 * The refresher's BSTR prefix routes pulls to _bstr_refresh, and the list's BULV prefix routes
 * clicks to _bulv_itemclick. The refresher fills the width and the screen height minus the action
 * bar, the tab layout and 1 dip. With density 3, a 1920 px screen, a 168 px bar and 144 px tabs,
 * that is 1920 - (168 + 144 + 3) = 1605 px. The Movies template's creator and filler sub names are
 * registered with an 80 dip height; BulkAddItems later refers to the template by that name.
 */
public static String  initBmoviePanel(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
mostCurrent.bmovieRefresher.Initialize(mostCurrent.activityBA,"BSTR");
mostCurrent.bmovieListView.Initialize(mostCurrent.activityBA,(byte) (0),0,"","BULV");
mostCurrent.bmovieListView.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.bmovieListView.setNumberOfAsyncLoaders(4);
mostCurrent.bmovieListView.SetStyle(mostCurrent.activityBA,(byte) (3));
_appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl.AddView(mostCurrent.bmovieRefresher.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-(_appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)+mostCurrent._tablayout.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent.bmovieRefresher.SetColorScheme(anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent.bmovieRefresher.AddView(mostCurrent.bmovieListView.getObject());
mostCurrent.bmovieListView.AddLayout("Movies","BMovie_LayoutCreator","BMovie_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent(80),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The same set-up as initBmoviePanel, with the DSTR refresher prefix, the DULV list prefix and the
 * DMovie creator and filler subs.
 */
public static String  initDanaPanel(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
mostCurrent.danaRefresher.Initialize(mostCurrent.activityBA,"DSTR");
mostCurrent.danaListView.Initialize(mostCurrent.activityBA,(byte) (0),0,"","DULV");
mostCurrent.danaListView.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.danaListView.setNumberOfAsyncLoaders(4);
mostCurrent.danaListView.SetStyle(mostCurrent.activityBA,(byte) (3));
_appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl.AddView(mostCurrent.danaRefresher.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-(_appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)+mostCurrent._tablayout.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent.danaRefresher.SetColorScheme(anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent.danaRefresher.AddView(mostCurrent.danaListView.getObject());
mostCurrent.danaListView.AddLayout("Movies","DMovie_LayoutCreator","DMovie_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent(80),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _snack_click() throws Exception{
return "";
}
public int MeasureMultilineTextHeight(TextView tv) {
    // Lays the text out with StaticLayout at the label's layout-params width minus its horizontal
    // padding, with line spacing multiplier 1 and no extra spacing. The label therefore needs an
    // explicit pixel width in its layout params.
    android.text.StaticLayout sl = new android.text.StaticLayout(tv.getText(), tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    // The top of the line one past the last line is the bottom of the text, which is its total
    // height in pixels.
    return (int)sl.getLineTop(sl.getLineCount());
}
public  void setHTML(android.widget.TextView lbl, String msg)
{
    // Html.fromHtml turns the markup into styled text, so tags such as b and br show as
    // formatting.
    lbl.setText(android.text.Html.fromHtml(msg));
}
    /**
     * Polls every 5 ms until the current instance's root layout has a nonzero width. It then pins
     * the layout params to the measured pixel size and runs afterFirstLayout once. It stops
     * quietly if that already happened or if no instance is current.
     */
    static class WaitForLayout implements Runnable {
    	@Override
    	public void run() {
    		if (afterFirstLayout)
    			return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
				
			}
		}
	}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of true or null consumes the key. False on Back finishes the activity
		 * and still consumes the key. False on any other key returns false, so onKeyDown passes it
		 * to super. When Back was posted, this return value is ignored and only the finish
		 * matters.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
			return false;
            
		}
		
    }
}

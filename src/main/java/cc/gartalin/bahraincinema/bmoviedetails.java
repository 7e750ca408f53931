/*
 * Loads the BMovieDetails layout and fills its poster, title and description views from the map
 * and bitmap that main left in main.selectedMovie and main.selectedPoster. onCreate builds the
 * BALayout and a BA tied to main.processBA, sets mostCurrent, then runs the static
 * _activity_create sub, which reaches the views only through mostCurrent. The lifecycle callbacks
 * keep mostCurrent pointing at whichever instance is in front, so that call order must stay as it
 * is.
 */
package cc.gartalin.bahraincinema;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * Shows the movie tapped in the first list: main.selectedMovie and the poster its row showed.
 */
public class bmoviedetails extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; _activity_create reads it with no null
	 * check, so it must be set before that sub runs.
	 */
	public static bmoviedetails mostCurrent;
	BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    public anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
    public anywheresoftware.b4a.objects.LabelWrapper _title = null;
    public anywheresoftware.b4a.objects.LabelWrapper _description = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// Ties this activity's BA to main's process-wide BA rather than starting a new one.
		activityBA = new BA(this, layout, main.processBA, "cc.gartalin.bahraincinema", "cc.gartalin.bahraincinema.bmoviedetails");
        _activity = new ActivityWrapper(activityBA, "activity");
        try {
            // The create sub always gets true as its first-time flag here; a checked exception
            // from it is wrapped, so onCreate fails instead of leaving unbound views.
            _activity_create(true);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only clears the slot while it still holds this instance, so a newer bmoviedetails that
        // has already resumed keeps its reference.
        if (mostCurrent == this)
            mostCurrent = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
    }
    public static Class<?> getObject() {
		return bmoviedetails.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// New wrappers are made before LoadLayout, which sets the layout's views into them; text or
// bitmaps set before that would have no view to go to.
mostCurrent._poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._description = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._activity.LoadLayout("BMovieDetails",mostCurrent.activityBA);
mostCurrent._title.setText(main.selectedMovie.Get("MovieTitle"));
mostCurrent._description.setText(main.selectedMovie.Get("Description"));
// A long description scrolls inside its label.
mostCurrent._description.getObject().setMovementMethod(new android.text.method.ScrollingMovementMethod());
// The row's bitmap is reused rather than downloaded again, so main.selectedPoster must hold a
// bitmap before this activity is created.
mostCurrent._poster.setBitmap(main.selectedPoster.getObject());
return "";
}
}

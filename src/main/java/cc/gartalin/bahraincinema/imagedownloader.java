/*
 * Keeps image views showing the posters of their URLs, starts at most one download per URL while
 * one is in flight, and remembers every bitmap that loaded. _process_globals must run first to
 * create the three shared static maps. _download records each view's latest URL in _tasks and
 * answers from _cache when it can. Otherwise it starts an httpjob named by the URL and marks it in
 * _ongoingtasks. When a job ends, _jobdone caches the bitmap and gives it to every view whose
 * latest URL is that job's name.
 */
package cc.gartalin.bahraincinema;

import anywheresoftware.b4a.BA;

/**
 * Downloads posters for image views. Each URL is fetched once and its bitmap cached; a view shows
 * the poster of the URL it was last given, so a reused row never keeps an earlier row's poster.
 */
public class imagedownloader {
/**
 * URL to bitmap, filled only by successful jobs and never emptied.
 */
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
/**
 * Image view to the last URL asked for it; a later request for the same view overwrites the value.
 */
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * URLs with a job in flight; only the key matters, the empty value is never read.
 */
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
public static Class<?> getObject() {
return imagedownloader.class;
}
public static String  _process_globals() throws Exception{
_cache = new anywheresoftware.b4a.objects.collections.Map();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
_cache.Initialize();
_tasks.Initialize();
_ongoingtasks.Initialize();
return "";
}
/**
 * The map holds image views as keys and the URLs of their posters as values.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviewsmap) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
String _link = "";
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
for (int _i = 0; _i < _imageviewsmap.getSize(); _i++) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_imageviewsmap.GetKeyAt(_i)));
_link = BA.ObjectToString(_imageviewsmap.GetValueAt(_i));
// The view's latest URL decides which reply it shows.
_tasks.Put(_iv.getObject(),_link);
if (_cache.ContainsKey(_link)) { 
_iv.setBitmap((android.graphics.Bitmap)(_cache.Get(_link)));
 }else {
// Clears the view while its poster loads, so a reused view does not keep showing the poster of its
// previous URL.
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// A URL that is already downloading gets no second job; its view is served when that job ends,
// because _tasks already points the view at the URL.
if (_ongoingtasks.ContainsKey(_link)==anywheresoftware.b4a.keywords.Common.False) { 
_ongoingtasks.Put(_link,"");
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The URL doubles as the job's name, which _jobdone uses as the key into all three maps.
_job._initialize(main.processBA,_link,imagedownloader.getObject());
_job._download(_link);
 };
 };
 }
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
// Removed whether or not the job succeeded, so a URL that failed is fetched again the next time it
// is requested.
_ongoingtasks.Remove(_job._jobname);
if (_job._success) { 
_cache.Put(_job._jobname,_job._getbitmap());
// Every view whose latest URL is this one gets the bitmap, and a view given another URL meanwhile
// is skipped: a view asked for p7 and then p5 ends with only p5's poster.
for (int _i = 0; _i < _tasks.getSize(); _i++) {
if ((_tasks.GetValueAt(_i)).equals(_job._jobname)) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_tasks.GetKeyAt(_i)));
_iv.setBitmap((android.graphics.Bitmap)(_cache.Get(_job._jobname)));
 };
 }
 }else {
// On failure nothing is cached, and the waiting views keep the empty image set in _download.
anywheresoftware.b4a.keywords.Common.Log("Error downloading "+_job._jobname+": "+_job._errormessage);
 };
_job._release();
return "";
}
}

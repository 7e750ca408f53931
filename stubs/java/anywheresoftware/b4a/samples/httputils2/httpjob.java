// Stand-in for B4A's HttpUtils2 HttpJob: one request. It is sent once the calling code has
// returned, so headers set after _download or _poststring go out with it.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    BA ba;
    Object target;
    String url, method;
    byte[] body, response;
    final Request request = new Request();

    public static class Request {
        final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }
    }

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        this._jobname = name;
        this.target = target;
        return "";
    }

    public String _download(String link) {
        return send(link, "GET", null);
    }

    public String _poststring(String link, String text) {
        return send(link, "POST", text.getBytes(StandardCharsets.UTF_8));
    }

    private String send(String link, String method, byte[] body) {
        this.url = link;
        this.method = method;
        this.body = body;
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public Request _getrequest() {
        return request;
    }

    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    /** Frees the reply once the job is done with. */
    public String _release() {
        // Only the reply bytes are dropped; B4A's HttpJob also deletes its download file.
        response = null;
        return "";
    }

    /** The reply decoded as an image; null when it is none. */
    public Bitmap _getbitmap() {
        return BitmapFactory.decodeByteArray(response, 0, response.length);
    }
}

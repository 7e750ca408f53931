// Stand-in for B4A's HttpUtils2 service: sends each job over java.net on a background thread and
// reports to the job's target (its _jobdone sub) on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import anywheresoftware.b4a.BA;

public class httputils2service {
    static {
        // Lets the headers that the feeds set, Origin among them, go out as given.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    public static String _process_globals() {
        return "";
    }

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    public static String _submitjob(final httpjob job) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(job.url).openConnection();
                    c.setRequestMethod(job.method);
                    for (Map.Entry<String, String> h : job.request.headers.entrySet())
                        c.setRequestProperty(h.getKey(), h.getValue());
                    if (job.body != null) {
                        c.setDoOutput(true);
                        OutputStream out = c.getOutputStream();
                        out.write(job.body);
                        out.close();
                    }
                    InputStream in = c.getInputStream();
                    job.response = in.readAllBytes();
                    in.close();
                    job._success = true;
                } catch (Exception e) {
                    job._errormessage = e.toString();
                }
                BA.handler.post(new Runnable() {
                    public void run() {
                        BA.callSub((Class<?>) job.target, "JobDone", job);
                    }
                });
            }
        }).start();
        return "";
    }
}

// Stand-in for the jSoup B4A library, over the real jsoup.
package uk.co.gingerscrack.jSoup;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import anywheresoftware.b4a.objects.collections.List;

public class jSoup {
    /** The outer HTML of each element that matches the CSS selector, in document order. */
    public List selector(String html, String css) {
        List l = new List();
        l.Initialize();
        for (Element e : Jsoup.parse(html).select(css))
            l.Add(e.outerHtml());
        return l;
    }
}

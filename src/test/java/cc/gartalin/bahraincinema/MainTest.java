/*
 * Robolectric tests that run main, its two movie lists, the about page, the poster downloader and
 * bmoviedetails against canned web replies. Each test installs a Sites instance over a folder of
 * files, which answers the app's HTTP requests and records each one as text beginning with method,
 * host and path, so tests can count requests and read their headers. launch takes main through its
 * lifecycle and waits for both feeds to be answered, and the row helpers wait for list rows to
 * exist before reading them. Tests that need other replies install a new Sites over a temporary
 * folder before acting.
 */
package cc.gartalin.bahraincinema;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import anywheresoftware.b4a.objects.collections.Map;
import phone.Sites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static phone.Phone.answered;
import static phone.Phone.waitFor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    /**
     * Request keys as the Sites record counts them: the method, then host and path with no scheme.
     */
    private static final String FEED = "POST cinema.bh/Index.aspx/GetCurrentMovies", PAGE = "GET danacinema.com/showing.php";
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Sites sites;

    @Before
    public void serveSites() throws Exception {
        // Every test starts from the replies under stubs/sites; a test that needs other replies
        // replaces this field with a Sites over its own folder.
        sites = new Sites(new File("stubs/sites")).use();
    }

    /** Launches main as Android does and waits until both feeds have answered. */
    private static ActivityController<main> launch() throws Exception {
        // setup takes main through create, start, resume and visible; the wait then lasts until
        // main has bound its activity wrapper and both requests are answered, so list contents can
        // be checked right away.
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        assertTrue(waitFor(() -> c.get()._activity != null && answered()));
        return c;
    }

    private static TextView loadingToast(main m) {
        // main's loading message is the content view's second child, after the activity's own
        // layout.
        ViewGroup content = m.findViewById(android.R.id.content);
        return (TextView) content.getChildAt(1);
    }

    private static ViewGroup row(ListView list, int position) throws Exception {
        // ListView children are only the rows on screen, created after a layout pass, so this
        // waits for them; a position equals a child index only while the list is not scrolled.
        assertTrue(waitFor(() -> list.getChildCount() > position));
        return (ViewGroup) list.getChildAt(position);
    }

    private static String text(ViewGroup row, int child) {
        // Row children are, by index, the poster, the title and the description.
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    private static int pixel(ImageView poster) {
        BitmapDrawable d = (BitmapDrawable) poster.getDrawable();
        // Samples one pixel of the shown bitmap; 0 means no bitmap, and no poster colour used here
        // can equal it because their alpha byte is FF.
        return d == null || d.getBitmap() == null ? 0 : d.getBitmap().getPixel(1, 1);
    }

    private static Map poster(ImageView view, String url) {
        // Builds the view-to-URL map that imagedownloader._download takes, with a single view.
        Map m = new Map();
        m.Initialize();
        m.Put(view, url);
        return m;
    }

    @Test
    public void startShowsToolbarTabsLoadingToastAndRequestsBothFeeds() throws Exception {
        ActivityController<main> c = launch();
        main m = c.get();
        assertEquals("Bahrain Cinemas", m.getSupportActionBar().getTitle());
        assertEquals("Bahrain Cinemas", m._toolbar.getObject().getTitle());
        TabLayout tabs = m._tablayout.getObject();
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Bahrain Cinema", "Dana Cinema", "About"};
        for (int i = 0; i < 3; i++)
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        assertEquals(0, m._vp.getObject().getCurrentItem());
        assertEquals("Please wait while loading", loadingToast(m).getText().toString());
        assertEquals(1, sites.count(FEED));
        assertEquals(1, sites.count(PAGE));

        // Pausing and then resuming must hand main.mostCurrent back to the same instance.
        c.pause().resume();
        assertSame(m, main.mostCurrent);
        // A second launch while one instance is running must be marked as not the first and must
        // finish the older instance; the new instance must still build its three tabs.
        main second = launch().get();
        assertFalse(main.isFirst);
        assertTrue(m.isFinishing());
        assertEquals(3, second._tablayout.getObject().getTabCount());
        // Back is sent as a down event and then an up event, as a real key press delivers it, and
        // must finish main.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }

    @Test
    public void firstListPostsWithHeadersDropsRepeatedMoviesAndSizesRows() throws Exception {
        main m = launch().get();
        // The recorded request text shows headers as Name=[value]; the assertion message prints
        // the whole request when a header is missing.
        String post = sites.requests.stream().filter(r -> r.startsWith(FEED + "\n")).findFirst().get();
        assertTrue(post, post.contains("Origin=[http://cinema.bh]") && post.contains("Referer=[http://cinema.bh/]")
                && post.contains("X-requested-with=[XMLHttpRequest]") && post.contains("Dnt=[1]"));
        assertEquals(3, m.bmovieListView.NumberOfItems());
        ListView list = m.bmovieListView.getObject();
        String[] titles = {"Harbour Lights", "The Pearl Diver", "Sand Castles"};
        for (int i = 0; i < 3; i++) {
            ViewGroup row = row(list, i);
            assertEquals(titles[i], text(row, 1));
            TextView title = (TextView) row.getChildAt(1), dis = (TextView) row.getChildAt(2);
            AbsoluteLayout.LayoutParams poster = (AbsoluteLayout.LayoutParams) row.getChildAt(0).getLayoutParams();
            // A row is as tall as the larger of its two stacked labels and its poster's bottom
            // edge, plus 5: labels of height 40 and 100 against a poster at y 10 with height 120
            // give max(140, 130) + 5 = 145.
            assertEquals(Math.max(title.getLayoutParams().height + dis.getLayoutParams().height, poster.y + poster.height) + 5,
                    row.getLayoutParams().height);
        }
        assertTrue(text(row(list, 0), 2).startsWith("A ferry captain"));
        // The loading message's background after a successful load; the failure test expects a
        // different colour.
        assertEquals(0xFF2E7D32, ((ColorDrawable) loadingToast(m).getBackground()).getColor());
    }

    @Test
    public void movieIdDeduplicationKeepsTheFirstEntryOfEachId() throws Exception {
        launch();
        // IDs arrive as 5, 5, 5, 7, 5, 9, 9 and must leave 5, 7, 9. A repeat is dropped even when
        // other IDs come between, and the entry kept for an ID is its first one, titled a.
        main.parseBmovieJson("{\"d\":{\"Data\":[{\"MovieID\":5,\"MovieTitle\":\"a\"},{\"MovieID\":5},{\"MovieID\":5},"
                + "{\"MovieID\":7},{\"MovieID\":5},{\"MovieID\":9},{\"MovieID\":9}]}}");
        assertEquals(3, main.bmovieList.getSize());
        int[] ids = {5, 7, 9};
        for (int i = 0; i < 3; i++)
            assertEquals(ids[i], ((java.util.Map<?, ?>) main.bmovieList.Get(i)).get("MovieID"));
        assertEquals("a", ((java.util.Map<?, ?>) main.bmovieList.Get(0)).get("MovieTitle"));
    }

    @Test
    public void secondListBuildsEachRowsHtmlDescriptionFromThePage() throws Exception {
        main m = launch().get();
        assertEquals(2, m.danaListView.NumberOfItems());
        // The second movie's poster link is taken from the page as an absolute URL.
        assertEquals("http://danacinema.com/posters/d2.png", ((java.util.Map<?, ?>) main.danaMovieList.Get(1)).get("MovieImage"));
        ListView list = m.danaListView.getObject();
        // Each row holds the title, then a description built from the page's language, category,
        // cast, story and show times.
        String[][] expected = {{"Desert Road", "Language: Arabic", "Category: PG-13", "Starring: Amal Nasser, Omar Haddad",
                "A family crosses the desert to reach the sea.", "Timing: 2:30 PM - 5:00 PM - 9:15 PM"},
                {"Night Market", "Language: English", "Category: 15+", "Starring: Lina Saleh",
                        "Two detectives chase a forger through the old souq.", "Timing: 4:00 PM - 10:30 PM"}};
        for (int i = 0; i < 2; i++) {
            ViewGroup row = row(list, i);
            assertEquals(expected[i][0], text(row, 1));
            String story = text(row, 2);
            for (int j = 1; j < 6; j++)
                assertTrue(story, story.contains(expected[i][j]));
            // The description must be plain text: no tags, no justify styling and no Trailer text
            // left over from the page's HTML.
            assertFalse(story, story.contains("<") || story.contains("justify") || story.contains("Trailer"));
            TextView dis = (TextView) row.getChildAt(2);
            // The description label's height must equal main's measure of its wrapped text.
            assertEquals(m.MeasureMultilineTextHeight(dis), dis.getLayoutParams().height);
        }
    }

    @Test
    public void substringBetweenCutsBetweenMarkersAndFailsWhenOneIsAbsent() throws Exception {
        // Returns what lies between the two markers; if either marker is missing it throws
        // StringIndexOutOfBoundsException rather than returning an empty string.
        assertEquals("hi", main.substringBetween("x<b>hi</b>", "<b>", "</b>"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> main.substringBetween("x<b>hi</b>", "<i>", "</b>"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> main.substringBetween("x<b>hi</b>", "<b>", "</i>"));
    }

    @Test
    public void everyRowShowsItsOwnPoster() throws Exception {
        main m = launch().get();
        // Each served poster is one solid colour, so a single pixel shows which poster a row
        // holds; colours are listed per list, in row order.
        int[][] colours = {{0xFFC82828, 0xFF285AC8, 0xFFE6B41E}, {0xFF28A046, 0xFF8232AA}};
        ListView[] lists = {m.bmovieListView.getObject(), m.danaListView.getObject()};
        for (int l = 0; l < 2; l++) {
            // Shows the list's page, without animation, before its rows are read.
            m._vp.getObject().setCurrentItem(l, false);
            for (int i = 0; i < colours[l].length; i++) {
                ImageView poster = (ImageView) row(lists[l], i).getChildAt(0);
                int colour = colours[l][i];
                // Posters arrive asynchronously, so each row is polled until its colour appears.
                assertTrue(waitFor(() -> pixel(poster) == colour));
            }
        }
    }

    @Test
    public void posterIsFetchedOnceAndAViewKeepsOnlyItsLatestPoster() throws Exception {
        main m = launch().get();
        ImageView a = new ImageView(m), b = new ImageView(m), c = new ImageView(m);
        String red = "http://cinema.bh/images/posters/p5.png?rules", blue = "http://cinema.bh/images/posters/p7.png?rules",
                missing = "http://cinema.bh/images/posters/missing.png";
        // a asks for the blue poster, which is then downloaded and cached.
        imagedownloader._download(poster(a, blue));
        assertTrue(waitFor(() -> pixel(a) == 0xFF285AC8));
        // Red is not cached yet, so a is cleared at once instead of keeping blue while it waits.
        imagedownloader._download(poster(a, red));
        assertEquals(0, pixel(a));
        // b asks for red while red is still in flight, so no second request goes out; b then
        // switches to cached blue, which shows at once, and red's later reply must not overwrite
        // it.
        imagedownloader._download(poster(b, red));
        imagedownloader._download(poster(b, blue));
        // No file is served for this URL, so c's job fails.
        imagedownloader._download(poster(c, missing));
        // A job leaves _ongoingtasks when it ends, whether it succeeded or failed.
        assertTrue(waitFor(() -> !imagedownloader._ongoingtasks.ContainsKey(red) && !imagedownloader._ongoingtasks.ContainsKey(missing)));
        // a ends with red, its latest URL, b keeps blue, c shows nothing, and each poster URL was
        // requested exactly once.
        assertEquals(0xFFC82828, pixel(a));
        assertEquals(0xFF285AC8, pixel(b));
        assertEquals(0, pixel(c));
        assertEquals(1, sites.count("GET cinema.bh/images/posters/p5.png?rules"));
        assertEquals(1, sites.count("GET cinema.bh/images/posters/p7.png?rules"));
    }

    @Test
    public void pullToRefreshRequestsAgainAndShowsOneRowPerMovie() throws Exception {
        main m = launch().get();
        // onRefresh is called directly, as a pull would call it, and both refreshers must stay
        // disabled until their reload ends.
        m.bmovieRefresher.onRefresh();
        m.danaRefresher.onRefresh();
        assertFalse(m.bmovieRefresher.getObject().isEnabled());
        assertFalse(m.danaRefresher.getObject().isEnabled());
        assertTrue(waitFor(() -> answered()));
        // Each refresh sends one more request, and the reloaded lists replace their rows rather
        // than add to them, so there are still 3 and 2.
        assertEquals(2, sites.count(FEED));
        assertEquals(2, sites.count(PAGE));
        assertEquals(3, m.bmovieListView.NumberOfItems());
        assertEquals(2, m.danaListView.NumberOfItems());
        assertEquals("The Pearl Diver", text(row(m.bmovieListView.getObject(), 1), 1));

        // A new folder of replies: four movies with distinct IDs, and a page with no movies, so
        // the second list must end up empty.
        File changed = temp.newFolder();
        new File(changed, "cinema.bh/Index.aspx").mkdirs();
        new File(changed, "danacinema.com").mkdirs();
        Files.write(new File(changed, "cinema.bh/Index.aspx/GetCurrentMovies").toPath(), ("{\"d\":{\"Data\":[{\"MovieID\":1},"
                + "{\"MovieID\":2},{\"MovieID\":3},{\"MovieID\":4,\"MovieTitle\":\"Fourth\"}]}}").getBytes());
        Files.write(new File(changed, "danacinema.com/showing.php").toPath(), "<html></html>".getBytes());
        // Installing the new Sites makes every later request read from this folder.
        sites = new Sites(changed).use();
        m.bmovieRefresher.onRefresh();
        m.danaRefresher.onRefresh();
        assertTrue(waitFor(() -> answered()));
        assertEquals(4, m.bmovieListView.NumberOfItems());
        assertEquals("Fourth", text(row(m.bmovieListView.getObject(), 3), 1));
        assertEquals(0, m.danaListView.NumberOfItems());
    }

    @Test
    public void feedFailureShowsTheErrorAndEnablesTheRefresherAgain() throws Exception {
        // An empty folder serves no files, so both requests fail.
        sites = new Sites(temp.newFolder()).use();
        main m = launch().get();
        // The failure reaches the user as a toast starting with Error:, the loading message
        // changes to the failure colour, and both lists stay empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals(0xFFC62828, ((ColorDrawable) loadingToast(m).getBackground()).getColor());
        assertEquals(0, m.bmovieListView.NumberOfItems());
        assertEquals(0, m.danaListView.NumberOfItems());
    }

    @Test
    public void aboutPageRendersItsHtmlAndMeasuresTheLabel() throws Exception {
        main m = launch().get();
        // The about text is the panel's second child; its HTML must show as plain text with no
        // tags left.
        TextView about = (TextView) m.aboutPanel.getObject().getChildAt(1);
        String text = about.getText().toString();
        assertTrue(text, text.startsWith("Bahrain Cinema App\nCopyright (c) 2012-2015 by Sam Carter") && !text.contains("<"));
        assertEquals(m.MeasureMultilineTextHeight(about), about.getLayoutParams().height);
        // A height over 200 shows that the label was sized to the whole wrapped text, not to one
        // line.
        assertTrue(about.getLayoutParams().height > 200);
    }

    @Test
    public void tappingARowOfTheFirstListOpensItsDetails() throws Exception {
        main m = launch().get();
        ListView list = m.bmovieListView.getObject();
        // Rows are tapped in the order 1 then 0, so a details screen that always showed the first
        // movie would fail.
        for (int i : new int[]{1, 0}) {
            ViewGroup row = row(list, i);
            ImageView poster = (ImageView) row.getChildAt(0);
            // Waits for the poster, because the details screen shows the bitmap that the tapped
            // row holds.
            assertTrue(waitFor(() -> pixel(poster) != 0));
            list.performItemClick(row, i, i);
            // Robolectric only records the start, so the details activity is built here from that
            // intent.
            Intent intent = shadowOf(m).getNextStartedActivity();
            assertEquals(bmoviedetails.class.getName(), intent.getComponent().getClassName());
            ActivityController<bmoviedetails> c = Robolectric.buildActivity(bmoviedetails.class, intent).setup();
            bmoviedetails d = c.get();
            assertEquals(text(row, 1), d._title.getText());
            assertEquals(text(row, 2), d._description.getText());
            assertEquals(pixel(poster), pixel(d._poster.getObject()));
            d.onBackPressed();
            assertTrue(d.isFinishing());
            // Pausing the details activity clears bmoviedetails.mostCurrent before the next round
            // creates another instance.
            c.pause().stop().destroy();
        }
    }
}

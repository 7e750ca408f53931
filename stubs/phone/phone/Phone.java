// Stand-in for the phone: Robolectric launches main as Android's launcher would, with the sites
// stand-in serving a folder (stubs/sites, or the one given with -Dsites=FOLDER). Once both lists
// have answered it prints what the screen shows and writes target/phone-tab<N>.png for each tab.
package phone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.objects.ImageViewWrapper;
import cc.gartalin.bahraincinema.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /** Lets the main looper and the background downloads run until the condition holds, for at most 500 rounds of 10 ms. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean())
                return true;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Both lists have answered: their refreshers are enabled again. */
    public static boolean answered() {
        main m = main.mostCurrent;
        return m != null && m.danaRefresher != null && m.danaRefresher.getObject() != null
                && m.bmovieRefresher.getObject().isEnabled() && m.danaRefresher.getObject().isEnabled();
    }

    @Test
    public void start() throws Exception {
        new Sites(new File(System.getProperty("sites", "stubs/sites"))).use();
        main m = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitFor(Phone::answered);
        waitFor(() -> false);
        System.out.println("Title: " + m.getSupportActionBar().getTitle());
        TabLayout tabs = m._tablayout.getObject();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            m._vp.getObject().setCurrentItem(i, false);
            waitFor(() -> false);
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
            print(i == 0 ? m.bmovieListView.getObject() : i == 1 ? m.danaListView.getObject() : m.aboutPanel.getObject(), "  ");
            View decor = m.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/phone-tab" + (i + 1) + ".png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the shown rows (or labels), one line each. */
    private static void print(ViewGroup page, String indent) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof ViewGroup) {
                System.out.println(indent + "Row " + (i + 1) + ":");
                print((ViewGroup) v, indent + "  ");
            } else if (v instanceof TextView)
                System.out.println(indent + ((TextView) v).getText().toString().trim().replaceAll("\\s*\n\\s*", " | "));
            else {
                ImageViewWrapper image = new ImageViewWrapper();
                image.setObject((ImageView) v);
                System.out.println(indent + (image.getBitmap() != null || v.getBackground() != null ? "[image]" : "[no image]"));
            }
        }
    }
}

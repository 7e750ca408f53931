// Stand-in for the B4A runtime's StringUtils.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height of the text wrapped at the label's width (its layout params) less its padding. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        StaticLayout sl = new StaticLayout(text, tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        return sl.getLineTop(sl.getLineCount());
    }
}

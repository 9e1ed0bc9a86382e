/*
 * Puts an icon at the right end of a text view, or removes it when the resource is 0.
 */
package unnamed;

import android.widget.TextView;

public final class ViewUtils {
    public static void setRightDrawable(TextView view, int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
}

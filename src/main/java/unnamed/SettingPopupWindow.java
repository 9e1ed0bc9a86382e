/*
 * A popup menu inflated from a layout; the init listener wires the entries of the content view.
 * The fourth argument makes the popup focusable (1) so that a tap outside closes it; the fifth, an
 * animation style, is left at the system's (0) when the mask marks it as not given.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingPopupWindow extends PopupWindow {
    public SettingPopupWindow(Context context, PopupInitListener listener, int layoutId, int focusable, int animationStyle,
                              int mask, DefaultConstructorMarker marker) {
        super(LayoutInflater.from(context).inflate(layoutId, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable == 1);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        if ((mask & 16) == 0 && animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        listener.onInit(getContentView());
    }

    public interface PopupInitListener {
        void onInit(View contentView);
    }
}

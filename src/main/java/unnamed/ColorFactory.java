/*
 * Static helpers that wrap one color int in a ColorDrawable, or in a ColorStateList using that
 * color for every state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Keep;

public class ColorFactory {

    @Keep
    public static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    @Keep
    public static ColorStateList createColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}

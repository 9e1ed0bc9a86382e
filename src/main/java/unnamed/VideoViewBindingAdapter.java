/*
 * Maps four VideoView XML attributes (onCompletion, onError, onInfo and onPrepared) to their
 * matching listener setters for data binding. The class body is empty because the annotations
 * carry the whole mapping.
 */
package unnamed;

import android.widget.VideoView;
import androidx.annotation.RestrictTo;

@BindingMethods(value = {@BindingMethod(attribute = "android:onCompletion", method = "setOnCompletionListener", type = VideoView.class), @BindingMethod(attribute = "android:onError", method = "setOnErrorListener", type = VideoView.class), @BindingMethod(attribute = "android:onInfo", method = "setOnInfoListener", type = VideoView.class), @BindingMethod(attribute = "android:onPrepared", method = "setOnPreparedListener", type = VideoView.class)})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class VideoViewBindingAdapter {
}

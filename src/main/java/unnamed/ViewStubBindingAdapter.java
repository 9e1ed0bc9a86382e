/*
 * Data-binding glue for ViewStub. The android:layout attribute maps to setLayoutResource, and
 * android:onInflate passes its listener to the holder's setOnInflateListener.
 */
package unnamed;

import android.view.ViewStub;
import androidx.annotation.RestrictTo;

@BindingFor(
   value = "android.view.ViewStub"
)
@BindingMethods({@BindingMethod(
   attribute = "android:layout",
   method = "setLayoutResource",
   type = ViewStub.class
)})
@RestrictTo({RestrictTo.Scope.LIBRARY})
public class ViewStubBindingAdapter {
   @BindingAttribute("android:onInflate")
   public static void bindOnInflate(BindingHolder component, ViewStub.OnInflateListener listener) {
      component.setOnInflateListener(listener);
   }
}

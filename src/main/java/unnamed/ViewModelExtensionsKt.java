/*
 * Fetches a view model from a ViewModelHost and returns it as the caller's type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.InlineOnly;

public final class ViewModelExtensionsKt {

    @InlineOnly
    public static final <VM extends BaseViewModel> VM obtainViewModel(ViewModelHost $this$obtainViewModel) {
        Intrinsics.checkNotNullParameter($this$obtainViewModel, "<this>");
        Intrinsics.reifiedOperationMarker(4, "VM");
        // The lookup always asks for BaseViewModel.class, and the cast to VM is unchecked.
        return (VM) $this$obtainViewModel.getViewModel(BaseViewModel.class);
    }
}

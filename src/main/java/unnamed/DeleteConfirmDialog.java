/*
 * An AccountDeleteDialog built from an activity and a DeleteConfirmListener; the constructor adds only a
 * non-null check on the activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

public final class DeleteConfirmDialog extends AccountDeleteDialog {
    public DeleteConfirmDialog(FragmentActivity fragmentActivity, DeleteConfirmListener listener) {
        super(fragmentActivity, listener);
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
    }
}

/*
 * Connects the delete confirmation dialog to the fragment. Confirming starts the same logout
 * countdown as revoking, and cancelling closes the dialog held in the fragment's deleteDialog
 * field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements AccountDeleteDialog.ActionListener {
    public final MineFragment fragment;
    
    public DeleteConfirmListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        MineFragment.access$startLogoutCountdown(this.fragment);
    }
    
    @Override
    public void onCancel() {
        AccountDeleteDialog dialog = MineFragment.access$getDeleteDialog(this.fragment);
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}

/*
 * Starts the fragment's logout countdown when the revoke dialog is confirmed; this class defines
 * no cancel handling of its own.
 */
package unnamed;

public final class RevokeConfirmListener implements ConfirmDialog.ConfirmListener {
    public final MineFragment fragment;
    
    public RevokeConfirmListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        MineFragment.access$startLogoutCountdown(this.fragment);
    }
}

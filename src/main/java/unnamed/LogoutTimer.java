/*
 * Counts down 3000 ms in 1000 ms steps and ignores every tick. On finish it logs out through
 * LocalStore and then through the AccountManager instance, which checkNotNull requires to exist.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;

public final class LogoutTimer extends CountDownTimer {
    public LogoutTimer() {
        super(3000L, 1000L);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
    }
    
    @Override
    public void onFinish() {
        LocalStore.INSTANCE.logout();
        AccountManager accountManager = AccountManager.Companion.getInstance();
        Intrinsics.checkNotNull(accountManager);
        accountManager.logout();
    }
}

package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nortara.logistics.cuochi.acvitity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import unnamed.AppLogout;

/** Withdrawing consent on the mine tab drops the stored consent three seconds after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Test
    public void revokedConsentIsDroppedAfterCountdown() {
        AppLogout.put("agreement_status", Boolean.TRUE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_tab", 1)).setup().get();
        activity.findViewById(R.id.rb_main_mine).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.rl_revocation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(AppLogout.getBoolean("agreement_status"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(AppLogout.getBoolean("agreement_status"));
    }
}

/*
 * Tests the splash activity's two kinds of start. With consent already stored, it must fetch and
 * cache both agreement links from the local server and, after the splash delay, start
 * MainActivity. Without consent it shows an AlertDialog. The negative button finishes the
 * activity, and on a second launch the positive button stores consent and leads on to
 * MainActivity.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.acvitity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import unnamed.LocalStore;

/** The splash asks for consent on first start and caches the agreement links; with consent it plays its animation and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void consentedStartCachesAgreementsAndGoesToMainScreen() throws Exception {
        StandInServer.start(StandInServer.PORT);
        LocalStore.put("agreement_status", Boolean.TRUE);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait is on the app link, yet the privacy link is asserted, so both are expected to
        // be cached by then.
        ParcelTest.await(() -> !LocalStore.getString("app_user_agreement").isEmpty());
        StandInServer.stop();
        assertEquals("http://127.0.0.1:18080/type1/agreement/1", LocalStore.getString("privacy_user_agreement"));
        // Three seconds of looper time covers the splash animation before MainActivity is started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartAsksConsentAndRefusalLeaves() {
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
        // The refusal stored no consent, so a fresh splash shows the dialog again.
        SplashActivity agreed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The positive button stores the consent flag that the first test sets by hand.
        assertTrue(LocalStore.getBoolean("agreement_status"));
        assertEquals(MainActivity.class.getName(), shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());
    }
}

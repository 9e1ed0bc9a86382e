/*
 * Reaches the mine tab by starting on the commemoration tab and clicking the mine radio button,
 * then tests three entries. Feedback is committed twice to the local server: first with a phone
 * number that must not get through, then with one that does. The privacy page is opened first with
 * the server down and then with it up, and the loaded URL is checked each time. Withdrawal of
 * consent is confirmed, and the stored agreement flag is read on both sides of a countdown.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.nortara.logistics.cuochi.acvitity.IdesActivity;
import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import unnamed.LocalStore;

/** The mine tab: feedback, agreement pages and withdrawn consent. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Idles the looper so the fragment transaction from the tab switch has run before any views
     * are looked up.
     */
    private static MainActivity mineTab() {
        MainActivity activity = MainScreenTest.openCommemorationTab();
        activity.findViewById(R.id.rb_main_mine).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void feedbackNeedsAValidPhoneAndReachesTheServer() throws Exception {
        StandInServer.start(StandInServer.PORT);
        // FEEDBACK is static and outlives a single test, so it is cleared before the entries are
        // counted.
        StandInServer.FEEDBACK.clear();
        MainActivity activity = mineTab();
        activity.findViewById(R.id.rl_idea).performClick();
        Activity idea = Robolectric.buildActivity(IdesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) idea.findViewById(R.id.et_idea)).setText("  more couriers ");
        ((EditText) idea.findViewById(R.id.et_phone)).setText("12012345678");
        // This first commit uses a number starting with 120. Only one entry is expected at the
        // server, so this commit must not send anything.
        idea.findViewById(R.id.tv_commit).performClick();
        ((EditText) idea.findViewById(R.id.et_phone)).setText("13912345678");
        // rb_ts selects the feedback type that the server receives as "2".
        idea.findViewById(R.id.rb_ts).performClick();
        idea.findViewById(R.id.tv_commit).performClick();
        // await returns once the idea screen is finishing after the accepted commit, or gives up
        // after about five seconds.
        ParcelTest.await(idea::isFinishing);
        StandInServer.stop();
        assertEquals(1, StandInServer.FEEDBACK.size());
        // The spaces around the idea text are expected to be trimmed before it is sent.
        assertEquals("more couriers", StandInServer.FEEDBACK.get(0).get("content"));
        assertEquals("2", StandInServer.FEEDBACK.get(0).get("feedbackType"));
    }

    @Test
    public void agreementPageLoadsTheFetchedLinkOrTheErrorPage() throws Exception {
        MainActivity activity = mineTab();
        activity.findViewById(R.id.rl_privacy).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The server has not been started, so the link fetch fails and the page falls back to the
        // error URL.
        WebView offline = Robolectric.buildActivity(WebActivity.class, page).setup().get().findViewById(R.id.web);
        ParcelTest.await(() -> shadowOf(offline).getLastLoadedUrl() != null);
        assertEquals("https://error/", shadowOf(offline).getLastLoadedUrl());
        StandInServer.start(StandInServer.PORT);
        // The same intent is reused for a second activity, now with the server running, so the
        // fetched agreement link is the one loaded.
        WebView online = Robolectric.buildActivity(WebActivity.class, page).setup().get().findViewById(R.id.web);
        ParcelTest.await(() -> shadowOf(online).getLastLoadedUrl() != null);
        StandInServer.stop();
        assertEquals("http://127.0.0.1:18080/type1/agreement/1", shadowOf(online).getLastLoadedUrl());
    }

    @Test
    public void revokedConsentIsDroppedAfterCountdown() {
        // Consent is set first so that the withdrawal has a flag to clear.
        LocalStore.put("agreement_status", Boolean.TRUE);
        MainActivity activity = mineTab();
        activity.findViewById(R.id.rl_revocation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Two seconds in, the flag must still be true, and by four seconds it must be false, so
        // the drop happens after a countdown of more than two seconds.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(LocalStore.getBoolean("agreement_status"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(LocalStore.getBoolean("agreement_status"));
    }
}

/*
 * Queries parcel numbers from the home tab against the local server, which is started before and
 * stopped after each test. A known number must open the detail screen and be stored with its
 * carrier name. Recreating the activity must not start another screen, and the detail and courier
 * call screens are then built and checked. Empty, unknown and unreachable lookups must show an
 * ErrorDialog and leave the store empty. await is the polling helper the other test classes use.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortara.logistics.cuochi.acvitity.ExpressCallActivity;
import com.nortara.logistics.cuochi.acvitity.ExpressDetailActivity;
import com.nortara.logistics.cuochi.acvitity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import unnamed.ErrorDialog;
import unnamed.FastmailStore;

/** Parcel lookup from the home tab against the stand-in type 2 server. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(StandInServer.PORT);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps so that responses from other threads can
     * be posted and run. It stops after at most 250 rounds, about five seconds. It returns quietly
     * on timeout and leaves the caller's asserts to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Types the number and clicks query without idling the looper, so callers wait with await.
     */
    private void query(String number) {
        ((EditText) activity.findViewById(R.id.edt_fastmail_number)).setText(number);
        activity.findViewById(R.id.tv_query).performClick();
    }

    @Test
    public void knownNumberIsStoredAndShownWithItsTrace() throws Exception {
        query("SF1234567890");
        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("顺丰速运", FastmailStore.INSTANCE.findById("SF1234567890").getTypename());
        // After the activity is rebuilt, no further activity start is expected, so the lookup
        // result must not open the detail screen a second time.
        main.recreate();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Activity screen = Robolectric.buildActivity(ExpressDetailActivity.class, detail).setup().get();
        assertEquals("SF1234567890", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        // The served trace for this number is expected to give two rows.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcv_fastmail_detail)).getAdapter().getItemCount());

        Activity call = Robolectric.buildActivity(ExpressCallActivity.class).setup().get();
        call.findViewById(R.id.call_sf).performClick();
        assertEquals("tel:95338", shadowOf(call).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyUnknownOrUnreachableLookupsStoreNothing() throws Exception {
        // Two failing queries are sent back to back, and await waits until the latest dialog is an
        // ErrorDialog.
        query("");
        query("NO-SUCH-NUMBER");
        await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(FastmailStore.getFastmailList().isEmpty());

        // Stopping the server makes the known number unreachable. Waiting for exactly two shown
        // dialogs assumes the first two queries showed one between them, so the second dialog
        // belongs to this lookup.
        StandInServer.stop();
        query("SF1234567890");
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertTrue(ShadowDialog.getShownDialogs().get(1) instanceof ErrorDialog);
        assertTrue(FastmailStore.getFastmailList().isEmpty());
    }
}

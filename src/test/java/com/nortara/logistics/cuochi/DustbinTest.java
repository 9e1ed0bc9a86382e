/*
 * Switches the main screen to the dustbin tab, opens the add dialog, enters a note padded with
 * spaces and confirms it. It then checks the counter in LocalStore, the stored note and which ball
 * images show.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.nortara.logistics.cuochi.acvitity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LocalStore;
import unnamed.DustbinRepository;

/** Throwing a note into the dustbin tab raises the count, stores the note and shows a ball. */
@RunWith(RobolectricTestRunner.class)
public class DustbinTest {
    @Test
    public void noteThrownInIsCountedAndStored() {
        MainActivity activity = MainScreenTest.openCommemorationTab();
        activity.findViewById(R.id.rb_main_dustbin).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("  too much work ");
        // The text set just before has spaces around it, so the stored content is expected trimmed
        // to "too much work".
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, LocalStore.getInt("dustbinCount"));
        assertEquals("too much work", DustbinRepository.loadDustbin().get(0).getContent());
        // With one note thrown in, img1 is shown and img2 stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img2).getVisibility());
    }
}

/*
 * Drives the commemoration tab of the main screen under Robolectric. Each test seeds saved days
 * through LocalStore as Gson JSON under the key ddnz_commemorationDay, then clicks through the
 * list, popup and dialogs. The first test also schedules a commemoration alarm and a birthday
 * alarm that share id 2. After a day is deleted, it checks that the alarm left is the birthday
 * one. The second test clicks delete in the settings popup with nothing saved, then stores a day
 * and cycles pause and resume to see the list come back.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.commemoration.bean.Birthday;
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AlarmScheduler;
import unnamed.LocalStore;
import unnamed.CommemorationDayFragment;
import unnamed.CommemorationDayStore;

/** The commemoration tab lists the saved days in date order, and a confirmed delete removes one and its alarm alone. */
@RunWith(RobolectricTestRunner.class)
public class CommemorationDayTest {
    /**
     * Builds a day on the first of the given month of 2020, with an empty list and three false
     * flags. Only id, name and month vary between calls, so month alone decides the date order.
     */
    private static CommemorationDay day(int id, String name, int month) {
        return new CommemorationDay(id, name, 2020, month, 1, new ArrayList<>(), false, false, false);
    }

    @Test
    public void savedDaysAreListedAndOneIsDeletedWithItsAlarm() {
        // The September day is stored first. A list shown in date order therefore puts the March
        // day, "early", at row 0, so clicking row 0 should leave only "late".
        LocalStore.putString("ddnz_commemorationDay", new Gson().toJson(Arrays.asList(day(1, "late", 9), day(2, "early", 3))));
        // Both alarms use id 2. The commemoration alarm belongs to the day about to be deleted,
        // and the birthday alarm must survive that delete.
        AlarmScheduler.INSTANCE.scheduleCommemorationDay(day(2, "early", 3), 0, 3600);
        AlarmScheduler.INSTANCE.scheduleBirthday(new Birthday(2, "Mia", 2000, 3, 1, new ArrayList<>(), false, false, false), 0, 7200);
        MainActivity activity = MainScreenTest.openCommemorationTab();
        RecyclerView list = activity.findViewById(R.id.rcv_commemoration_day_list);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt(0)
        // below would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.item_commemoration_day_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Runs the work posted to the main looper, so the delete has finished before the store is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, CommemorationDayStore.loadList().size());
        assertEquals("late", CommemorationDayStore.loadList().get(0).getNickName());
        // The alarm still scheduled is told apart by which id extra its saved intent carries:
        // birthday_id means the birthday alarm survived and the day's alarm is gone.
        ShadowAlarmManager.ScheduledAlarm left = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(2, shadowOf(left.operation).getSavedIntent().getIntExtra("birthday_id", -1));
        assertFalse(shadowOf(left.operation).getSavedIntent().hasExtra("commemoration_day_id"));
    }

    @Test
    public void deleteOnAnEmptyListStillShowsADayAddedLater() {
        ActivityController<MainActivity> main = MainScreenTest.commemorationTab();
        main.get().findViewById(R.id.tv_commemoration_day_right_title).performClick();
        CommemorationDayFragment days = (CommemorationDayFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        // popupWindow is read straight off the fragment. Its delete entry is clicked with no days
        // saved, which is the empty-list edge case under test.
        days.popupWindow.getContentView().findViewById(R.id.popup_commemoration_day_setting_delete).performClick();
        LocalStore.putString("ddnz_commemorationDay", new Gson().toJson(Arrays.asList(day(1, "new", 3))));
        // The new day is written straight to the store. Pause then resume must make the tab show
        // the list again, even after the delete on an empty list.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.rcv_commemoration_day_list).getVisibility());
    }
}

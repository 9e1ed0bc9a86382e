/*
 * Robolectric tests that drive the add screen as a user would, then read the stores to check what
 * was saved. openAdd starts the main screen on its commemoration tab, taps the empty-list entry
 * and builds the activity that tap started. save taps the title bar's right text and idles the
 * main looper so that posted work finishes before the asserts. Several tests read entry 0 or
 * expect an empty list, so they rely on stores that start empty in each test.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.commemoration.activity.AddActivity;
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;
import com.nortara.logistics.cuochi.commemoration.bean.Schedule;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddCommemorationDayFragment;
import unnamed.AlarmScheduler;
import unnamed.BirthdayStore;
import unnamed.CommemorationDayStore;
import unnamed.ScheduleRepository;

/** Adding a commemoration day, a birthday and a schedule through the add screen opened from the commemoration tab. */
@RunWith(RobolectricTestRunner.class)
public class AddTest {
    static AddActivity openAdd() {
        MainActivity main = MainScreenTest.openCommemorationTab();
        main.findViewById(R.id.ll_commemoration_day_empty).performClick();
        // getNextStartedActivity returns the intent the tap started, so the built AddActivity gets
        // the extras the main screen put in.
        return Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The add screen switched to the tab with the given radio id. */
    static AddActivity openAdd(int tab) {
        AddActivity add = openAdd();
        add.findViewById(tab).performClick();
        // Idling runs what the click posted to the main looper, so the tab's content is in place
        // before the caller looks up its views.
        ShadowLooper.idleMainLooper();
        return add;
    }

    private static void save(AddActivity add) {
        add.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commemorationDayNeedsANameAndIsStored() {
        AddActivity add = openAdd();
        // A save with an empty name is refused: the screen stays open and nothing is stored.
        save(add);
        assertFalse(add.isFinishing());
        assertTrue(CommemorationDayStore.loadList().isEmpty());
        ((EditText) add.findViewById(R.id.add_commemoration_day_input_nickname)).setText(" wedding ");
        save(add);
        assertTrue(add.isFinishing());
        // The stored name is trimmed, so " wedding " comes back as "wedding".
        assertEquals("wedding", CommemorationDayStore.loadList().get(0).getNickName());
    }

    /** The add screen opened as the commemoration list opens it for the given day. */
    private static ActivityController<AddActivity> editDay(MainActivity main, CommemorationDay day) {
        AddActivity.Companion.startCommemorationDay(main, 2, day);
        // setup() runs create, start and resume. Returning the controller lets a test recreate the
        // activity, as the rotation test does.
        return Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void saveDay(MainActivity main, CommemorationDay day, String name) {
        AddActivity add = editDay(main, day).get();
        ((EditText) add.findViewById(R.id.add_commemoration_day_input_nickname)).setText(name);
        save(add);
    }

    @Test
    public void rotatedAddScreenStillEditsItsDay() {
        MainActivity main = MainScreenTest.openCommemorationTab();
        saveDay(main, AlarmScheduler.INSTANCE.createEmptyCommemorationDay(), "wedding");
        // recreate() rebuilds the activity as a configuration change would. Saving afterwards must
        // still update that same day, leaving one entry instead of two.
        AddActivity add = editDay(main, CommemorationDayStore.loadList().get(0)).recreate().get();
        save(add);
        assertTrue(add.isFinishing());
        assertEquals(1, CommemorationDayStore.loadList().size());
    }

    @Test
    public void newDayAfterEditingAnOlderOneKeepsEveryDay() {
        MainActivity main = MainScreenTest.openCommemorationTab();
        saveDay(main, AlarmScheduler.INSTANCE.createEmptyCommemorationDay(), "first");
        saveDay(main, AlarmScheduler.INSTANCE.createEmptyCommemorationDay(), "second");
        // The day is looked up by name, so the test does not depend on the order the store
        // returns.
        CommemorationDay first = CommemorationDayStore.loadList().stream().filter(d -> d.getNickName().equals("first")).findFirst().get();
        saveDay(main, first, "first edited");
        saveDay(main, AlarmScheduler.INSTANCE.createEmptyCommemorationDay(), "third");
        // Editing the first day and then adding a third must neither overwrite nor drop a day, so
        // three days remain.
        assertEquals(3, CommemorationDayStore.loadList().size());
    }

    @Test
    public void passedDaysCountAcrossAMonthEnd() {
        AddActivity add = openAdd();
        AddCommemorationDayFragment form = (AddCommemorationDayFragment) add.getSupportFragmentManager().findFragmentById(R.id.add_frame);
        // The fragment's today is pinned to 2 April 2024, with months 1-based, as the pair 4 and 3
        // below shows.
        form.currentDate = new int[] {2024, 4, 2};
        // 31 March to 2 April is 2 days. The count must carry across the month end instead of
        // subtracting day numbers (2 - 31).
        AddCommemorationDayFragment.onDatePicked(form, false, 2024, 3, 31);
        assertEquals("已经有2天", ((TextView) add.findViewById(R.id.add_commemoration_day_already)).getText().toString());
    }

    @Test
    public void birthdayIsStoredWithItsReminderDays() {
        AddActivity add = openAdd(R.id.add_birthday);
        ((EditText) add.findViewById(R.id.add_birthday_input_name)).setText("Mia");
        ((CheckBox) add.findViewById(R.id.add_birthday_check2)).setChecked(true);
        save(add);
        assertEquals("Mia", BirthdayStore.loadBirthdays().get(0).getNickName());
        // The test expects the tick on check box 2 to be stored as 1 among the birthday's reminder
        // days.
        assertTrue(BirthdayStore.loadBirthdays().get(0).getDays().contains(1));
    }

    /** Opens the date dialog from the given field, sets a time of today, ticks its switch and confirms. */
    private static void pickTime(AddActivity add, int field, int hour, int minute) {
        // field is the tappable text that opens the date dialog, and getLatestDialog picks the
        // dialog that tap showed.
        add.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.begin_end_date_set_hours)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.begin_end_date_set_minutes)).setValue(minute);
        ((CheckBox) dialog.findViewById(R.id.begin_end_date_set_switch)).setChecked(true);
        dialog.findViewById(R.id.begin_end_date_set_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scheduleIsStoredWithAnEndAfterItsBegin() {
        AddActivity add = openAdd(R.id.add_schedule);
        ((EditText) add.findViewById(R.id.add_schedule_edit)).setText("dentist");
        pickTime(add, R.id.add_schedule_begin_time_date, 9, 30);
        pickTime(add, R.id.add_schedule_end_time_date, 8, 30);
        // An end of 8:30, before the 9:30 begin, is rejected and leaves the end field empty.
        assertEquals("", ((TextView) add.findViewById(R.id.add_schedule_end_time_date)).getText().toString());
        // 10:45 is after the begin, so it is taken and saved as end hour 10, minute 45.
        pickTime(add, R.id.add_schedule_end_time_date, 10, 45);
        save(add);
        Schedule schedule = ScheduleRepository.INSTANCE.getSchedules().get(0);
        assertEquals("dentist", schedule.getContent());
        assertEquals(9, schedule.getBeginHour());
        assertEquals(10, schedule.getEndHour());
        assertEquals(45, schedule.getEndMinute());
    }
}

/*
 * Saves a schedule dated one year ahead through AddActivity and reads the alarm it set from the
 * shadow AlarmManager. It then calls AlarmReceiver directly, with that alarm's intent and with an
 * intent for an id that was never saved. The process importance is faked to choose the path: in
 * the background, posted notifications are counted, and in front, ScheduleRemindDialog instances
 * are counted. A second test checks the Chinese duration texts that AlarmScheduler builds.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.nortara.logistics.cuochi.acvitity.MainActivity;
import com.nortara.logistics.cuochi.commemoration.activity.AddActivity;
import com.nortara.logistics.cuochi.commemoration.utils.AlarmReceiver;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.AlarmScheduler;
import unnamed.ScheduleRemindDialog;

/** A schedule saved a year ahead sets its alarm; fired, it posts a notification in the background and shows a dialog in front; a deleted schedule's alarm does neither. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Replaces the running process list with a single entry for this package, whose importance is
     * foreground or cached. Code that reads the running processes then sees the app as in front or
     * in the background.
     */
    private static void setForeground(Application app, boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void scheduleAlarmPostsNotificationOrShowsDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddActivity add = AddTest.openAdd(R.id.add_schedule);
        ((EditText) add.findViewById(R.id.add_schedule_edit)).setText("dentist");
        add.findViewById(R.id.add_schedule_begin_time_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.begin_end_date_set_year);
        // Moves the begin year one on, so the alarm falls more than 300 days ahead, as the check
        // below asserts.
        year.setValue(year.getValue() + 1);
        picker.findViewById(R.id.begin_end_date_set_sure).performClick();
        add.findViewById(R.id.tv_right_title).performClick();
        ShadowLooper.idleMainLooper();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(300));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        setForeground(app, false);
        // Robolectric's notification service answers no to the receiver's reflective check; this one answers yes.
        Class<?> service = Class.forName("android.app.INotificationManager");
        // The handler returns true for areNotificationsEnabledForPackage and false for any other
        // call made on the service.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[] {service}, (proxy, method, args) -> method.getName().equals("areNotificationsEnabledForPackage")));
        new AlarmReceiver().onReceive(app, fired);
        // Id 999 is never saved, so this intent models the alarm of a deleted schedule.
        Intent deleted = new Intent().putExtra("schedule_id", 999);
        new AlarmReceiver().onReceive(app, deleted);
        // Of the two receipts in the background, only the saved schedule's posts a notification,
        // so exactly one is counted.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // A resumed main screen is built before the process is marked foreground, for the dialog
        // path.
        Robolectric.buildActivity(MainActivity.class).setup();
        setForeground(app, true);
        new AlarmReceiver().onReceive(app, deleted);
        // The deleted id, handled first in front, must show no reminder dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ScheduleRemindDialog).count());
        new AlarmReceiver().onReceive(app, fired);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScheduleRemindDialog);
    }

    @Test
    public void alarmTimesReadInChinese() {
        // 1501 minutes is 1440 + 60 + 1, which is one day, one hour and one minute.
        assertEquals("1 天 1 小时 1 分钟", AlarmScheduler.INSTANCE.formatMinutes(1501));
        // Zero seconds still yields a minutes part, rather than an empty string.
        assertEquals("0 分钟", AlarmScheduler.INSTANCE.formatSeconds(0));
    }
}

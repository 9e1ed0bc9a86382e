/*
 * Turns alarm broadcasts into reminders: an alarm opens a reminder screen, while a schedule,
 * birthday or anniversary opens an in-app dialog when the app is in front, or posts a notification
 * otherwise. onReceive picks the branch from the first of four id extras it finds in the Intent
 * and loads the matching record from its store. For the other three branches it checks
 * appOnForeground and the activity from AccountManager, then falls back to showActionNotification
 * when areNotificationsEnabled allows it. The builder and dialog fields keep only the most recent
 * builder and dialog.
 */
package com.nortara.logistics.cuochi.commemoration.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.acvitity.MainActivity
import com.nortara.logistics.cuochi.commemoration.activity.CXReminderActivity
import java.lang.reflect.Method
import java.text.DecimalFormat
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.LocalStore
import unnamed.BaseDialog
import unnamed.BirthdayReminderDialog
import unnamed.BirthdayStore
import unnamed.CommemorationDayStore
import unnamed.ScheduleRemindDialog
import unnamed.ScheduleRepository
import unnamed.StringBuilderUtils

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Replaced on each call to showActionNotification, so it holds the builder of the last posted
     * notification.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Pads the schedule minute to two digits, e.g. 5 becomes "05" and 42 stays "42".
     */
    private var decimalFormat = DecimalFormat("00")
    /**
     * Set when the schedule branch runs in the foreground; null if no activity was available.
     */
    private var scheduleDialog: ScheduleRemindDialog? = null
    private var birthdayDialog: BirthdayReminderDialog? = null
    /**
     * Calls the notification service's package check through reflection, passing this app's
     * package name and uid.
     */
    private fun isEnableV26(context: Context): Boolean {
        val applicationInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = applicationInfo.uid
        val result:Boolean = try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val managerClass = notificationManager.javaClass
            val getService = managerClass.getDeclaredMethod("getService")
            getService.isAccessible = true
            val service = getService.invoke(notificationManager)
            val serviceClass = service!!.javaClass
            val areNotificationsEnabled: Method = serviceClass.getDeclaredMethod( "areNotificationsEnabledForPackage", String::class.java, Int::class.javaPrimitiveType)
            areNotificationsEnabled.isAccessible = true
            areNotificationsEnabled.invoke(service, pkg, uid) as Boolean
        } catch (ignored: Exception) {
            // If any reflective step fails, notifications are treated as enabled, so a reminder is
            // still posted.
            true
        }
        return result
    }

    private fun showActionNotification(
        context: Context,
        message: String,
        times: String = "00:00"
    ) {
        // 通知 id 在 12..1001 之间循环递增
        val lastId = LocalStore.getInt("notifi_action_id")
        // Example: a stored 1000 gives 1001, a stored 1001 wraps to 12, and a value outside the
        // range, such as 0 on first use, also gives 12.
        val msgId = if (lastId in 12..1000) lastId + 1 else 12
        LocalStore.putInt("notifi_action_id", msgId)
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.notification_push_action_1
        )
        val pushIntent = Intent(context, MainActivity::class.java)
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The notification id is also the request code, so each notification gets its own
        // PendingIntent instead of reusing an earlier one.
        val contentIntent = PendingIntent.getActivity(
            context,
            msgId,
            pushIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setTextViewText(R.id.notification_push_action_message, message)
        remoteViews.setTextViewText(R.id.notification_push_action_time, times)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder: NotificationCompat.Builder
        // API 26 and later need a channel before posting, so the channel is created before the
        // builder is bound to its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "Notifa",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            // Clearing the sound makes notifications on this channel post without sound.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder = NotificationCompat.Builder(
                context,
                "Notifa"
            )
        } else {
            notificationBuilder = NotificationCompat.Builder(context)
        }
        // The custom RemoteViews layout carries the message and time, and tapping reopens
        // MainActivity and cancels the notification.
        builder = notificationBuilder
        notificationManager.notify(
            msgId,
            builder!!.setSmallIcon(R.mipmap.icon_logo)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.icon_logo
                    )
                )
                .setContent(remoteViews)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .build()
        )
    }

    /**
     * Used below API 26: asks AppOpsManager through reflection whether this uid may post
     * notifications.
     */
    private fun isEnableV19(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val applicationInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = applicationInfo.uid
        val result: Boolean = try {
            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod: Method = appOpsClass.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
                )
            // Reads the static OP_POST_NOTIFICATION constant, so the object passed to the field
            // read is ignored.
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")[Int::class.javaPrimitiveType] as Int
            (checkOpNoThrowMethod.invoke(
                appOps,
                opPostNotificationValue,
                uid,
                pkg
            ) as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // Unlike the API 26 check, a reflection failure here counts as notifications disabled.
            false
        }
        return result
    }

    /**
     * Dispatch order matters: the alarm, schedule, birthday and commemoration id extras are
     * checked in that order, and only the first one present is handled.
     */
    @SuppressLint("NewApi")
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("AlarmReceiver", "---------------------")
        var isShow = false
        var dialog: BaseDialog? = null
        if (intent.extras != null && intent.extras!!.containsKey("alarm_id")) {
            Log.e("AlarmReceiver", "ALARM_ID")
            val alarmId = intent.getIntExtra("alarm_id", -1)
            // A receiver context is not an activity, so NEW_TASK is needed to start the reminder
            // screen.
            val reminderIntent = Intent(context, CXReminderActivity::class.java)
            reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reminderIntent.putExtra("alarm_id", alarmId)
            context.startActivity(reminderIntent)
        } else if (intent.extras != null && intent.extras!!.containsKey("schedule_id")) {
            Log.e("AlarmReceiver", "SCHEDULE_ID")
            val scheduleId = intent.getIntExtra("schedule_id", -1)
            // The id defaults to -1 when the extra is not an int, and the store lookup may return
            // null.
            val schedule = ScheduleRepository.getScheduleById(scheduleId) ?: return
            // With the app in the background, the reminder is only a notification, and nothing at
            // all if notifications are off.
            if (!appOnForeground(context)) {
                if (areNotificationsEnabled(context)) {
                    val timeText = StringBuilder()
                    timeText.append(schedule?.beginHour)
                    timeText.append(':')
                    // The time text joins an unpadded hour with a padded minute, e.g. hour 9 and
                    // minute 5 give "9:05".
                    timeText.append(decimalFormat.format(schedule?.beginMinute))
                    showActionNotification(context, "您有1条提醒，日程即将开始", timeText.toString())
                }
                return
            }
            val account = AccountManager.instance
            // Even in the foreground, a missing current activity falls back to the notification
            // path, because a dialog needs an activity.
            if (account?.activity() == null) {
                if (areNotificationsEnabled(context)) {
                    val timeText = StringBuilder()
                    timeText.append(schedule?.beginHour)
                    timeText.append(':')
                    timeText.append(decimalFormat.format(schedule?.beginMinute))
                    showActionNotification(context, "您有1条提醒，日程即将开始", timeText.toString())
                }
                return
            }
            AccountManager.instance?.let {
                val activity = it.activity()
                if (activity != null) {
                    // Reaching this point means the foreground and activity checks passed, so
                    // isShow marks that a dialog was built.
                    dialog = ScheduleRemindDialog(
                        activity,
                        schedule!!
                    )
                    isShow = true
                }
            }
            // The dialog is kept in the field, but it is shown only at the end of onReceive.
            scheduleDialog = dialog as ScheduleRemindDialog?
        } else if (intent.extras != null && intent.extras!!.containsKey("birthday_id")) {
            var message = ""
            Log.e("AlarmReceiver", "BIRTHDAY_ID")
            val birthdayId = intent.getIntExtra("birthday_id", -1)
            // The state is the number of days until the birthday: 0 means today, and 1, 3 and 7
            // mean days ahead.
            val state = intent.getIntExtra("birthday_state", -1)
            val birthday = BirthdayStore.instance.getBirthdayById(birthdayId)
            // Any other state, including the -1 default, matches no case and leaves the message
            // empty.
            when (state) {
                0 -> {
                    message = StringBuilderUtils.of("今天是")
                        .append(birthday?.nickName)
                        .append("的生日")
                        .toString()
                }
                1 -> {
                    message = StringBuilderUtils.of("1天后将是")
                        .append(birthday?.nickName)
                        .append("的生日")
                        .toString()
                }

                3 -> {
                    message = StringBuilderUtils.of("3天后将是")
                        .append(birthday?.nickName)
                        .append("的生日")
                        .toString()
                }

                7 -> {
                    message = StringBuilderUtils.of("7天后将是")
                        .append(birthday?.nickName)
                        .append("的生日")
                        .toString()
                }
            }
            // Same fallback as the schedule branch, but the notification keeps the default "00:00"
            // time.
            if (!appOnForeground(context)) {
                if (areNotificationsEnabled(context)) {
                    showActionNotification(context, message)
                }
                return
            }
            val account = AccountManager.instance
            if (account?.activity() == null) {
                if (areNotificationsEnabled(context)) {
                    showActionNotification(context, message)
                }
                return
            }
            AccountManager.instance?.let {
                val activity = it.activity()
                if (activity != null) {
                    // The message text is built before the foreground check, so the dialog and the
                    // notification show the same words.
                    dialog = BirthdayReminderDialog(activity, message)
                    isShow = true
                }
            }
            birthdayDialog = dialog as BirthdayReminderDialog?
        } else if (intent.extras != null && intent.extras!!.containsKey("commemoration_day_id")) {
            var message = ""
            Log.e("AlarmReceiver", "COMMEMORATION_DAY_ID")
            val commemorationDayId = intent.getIntExtra("commemoration_day_id", -1)
            // The states match the birthday branch: 0 for today, and 1, 3 or 7 days ahead.
            val state = intent.getIntExtra("commemoration_day_state", -1)
            val commemorationDay = CommemorationDayStore.instance.getById(commemorationDayId)
            when (state) {
                0 -> {
                    message = StringBuilderUtils.of("今天是")
                        .append(commemorationDay?.nickName)
                        .append("周年纪念日")
                        .toString()
                }

                1 -> {
                    message = StringBuilderUtils.of("1天后将是")
                        .append(commemorationDay?.nickName)
                        .append("周年纪念日")
                        .toString()
                }

                3 -> {
                    message = StringBuilderUtils.of("3天后将是")
                        .append(commemorationDay?.nickName)
                        .append("周年纪念日")
                        .toString()
                }

                7 -> {
                    message = StringBuilderUtils.of("7天后将是")
                        .append(commemorationDay?.nickName)
                        .append("周年纪念日")
                        .toString()
                }
            }

            if (!appOnForeground(context)) {
                if (areNotificationsEnabled(context)) {
                    showActionNotification(context, message)
                }
                return
            }
            val account = AccountManager.instance
            if (account?.activity() == null) {
                if (areNotificationsEnabled(context)) {
                    showActionNotification(context, message)
                }
                return
            }
            AccountManager.instance?.let {
                val activity = it.activity()
                if (activity != null) {
                    // Anniversaries reuse the birthday dialog type and are stored in
                    // birthdayDialog, replacing any birthday dialog kept there.
                    dialog = BirthdayReminderDialog(activity, message)
                    isShow = true
                }
            }
            birthdayDialog = dialog as BirthdayReminderDialog?
        }
        // isShow is set only where a dialog was constructed, so the alarm branch and every
        // notification path skip this.
        if (isShow) {
            dialog?.show()
        }
    }

    /**
     * Picks the permission check by API level: AppOps below 26, the notification service from 26
     * on.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // AppConfig is initialised before each check, on every call.
        AppConfig.get(context).init()
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isEnableV19(context)
        } else {
            isEnableV26(context)
        }
    }

    fun appOnForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        // A null process list counts as background, which sends reminders down the notification
        // path.
        if (appProcesses == null) {
            return false
        }
        val packageName: String = context.packageName
        // Only a process whose name equals the package name can match, so other processes of the
        // app do not count as foreground.
        for (appProcess in appProcesses) {
            // 本应用进程处于前台时返回 true
            if (appProcess.processName == packageName &&
                appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }
        return false
    }
}

/*
 * Schedules and cancels exact alarm-clock broadcasts for alarms, birthdays, commemoration days and
 * schedules, and builds the Chinese and plural-resource text that describes when they next fire.
 * Each schedule call works out a delay in seconds from now, adds it to the wall clock and hands it
 * to AlarmManagerCompat.setAlarmClock together with two PendingIntents: a shared one that opens
 * MainActivity and an item-specific broadcast to AlarmReceiver whose request code is the item's
 * id. Cancelling rebuilds that same broadcast PendingIntent so AlarmManager can match it. Repeat
 * days are a seven-bit mask from Monday (1) to Sunday (64), and -1 and -2 are special values. A
 * few ids and style settings are stored through LocalStore under fixed keys.
 */
package unnamed

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.app.AlarmManagerCompat
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.acvitity.MainActivity
import com.nortara.logistics.cuochi.base.BaseApp
import com.nortara.logistics.cuochi.commemoration.bean.Alarm
import com.nortara.logistics.cuochi.commemoration.bean.Birthday
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay
import com.nortara.logistics.cuochi.commemoration.bean.Schedule
import com.nortara.logistics.cuochi.commemoration.utils.AlarmReceiver
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object AlarmScheduler {
    const val OPEN_TAB_ALARM = 1
    const val THURSDAY = 8
    const val OPEN_TAB_KEY = "open_tab"
    const val MINUTES_PER_HOUR = 60
    /**
     * Special values for a days field. In scheduleNextAlarm, -1 fires at the set minute counted
     * from today, and -2 fires at the same minute plus one day. getRepeatText shows both as no
     * repeat.
     */
    const val NEVER = -2
    const val SCHEDULE_ID_KEY = "schedule_id"
    const val REQUEST_CODE_BASE = 10000
    const val ACTIVITY_REQUEST_CODE = 9996
    const val SERVICE_NOTIFICATION_ID = 9998
    const val SECONDS_PER_MINUTE = 60
    const val SECONDS_PER_DAY = 86400
    const val MINUTES_PER_WEEK = 10080
    const val SECONDS_PER_MONTH = 2592000
    const val MINUTES_PER_DAY = 1440
    const val MINUTES_PER_YEAR = 525600
    /**
     * Weekday constants are single bits: Monday 1, Tuesday 2, Wednesday 4, Thursday 8, Friday 16,
     * Saturday 32 and Sunday 64. A set of days is the OR of these, so EVERY_DAY is 127, the sum of
     * all seven.
     */
    const val MONDAY = 1
    const val BIRTHDAY_STATE_KEY = "birthday_state"
    const val NO_REPEAT = -1
    const val ALARM_ID_KEY = "alarm_id"
    const val SECONDS_PER_WEEK = 604800
    const val COMMEMORATION_DAY_STATE_FLAG = 4
    const val TUESDAY = 2
    const val COMMEMORATION_DAY_ID_KEY = "commemoration_day_id"
    const val FRIDAY = 16
    const val WEDNESDAY = 4
    const val COMMEMORATION_DAY_STATE_KEY = "commemoration_day_state"
    const val MINUTES_PER_MONTH = 43200
    const val SECONDS_PER_YEAR = 31536000
    const val SECONDS_PER_HOUR = 3600
    const val SUNDAY = 64
    const val EVERY_DAY = 127
    const val BIRTHDAY_ID_KEY = "birthday_id"
    const val NOTIFICATION_ID = 9999
    const val SATURDAY = 32

    /**
     * Index i holds 2^i, so each index lines up with the weekDays entry of the same position,
     * Monday at index 0.
     */
    val WEEK_INSTANCE_FLAGS: ArrayList<Int> = arrayListOf(1, 2, 4, 8, 16, 32, 64)

    /**
     * Monday-first weekday names. Callers index this list with (Calendar.DAY_OF_WEEK + 5) % 7.
     */
    val weekDays: ArrayList<String> = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * Thin wrappers that read and write single ints through LocalStore under fixed keys. What a
     * getter returns for a missing key is whatever LocalStore defaults to.
     */
    fun setScheduleId(id: Int) {
        LocalStore.putInt(SCHEDULE_ID_KEY, id)
    }
    fun getScheduleId(): Int {
        return LocalStore.getInt(SCHEDULE_ID_KEY)
    }
    fun getAlarmStyle(): Int {
        return LocalStore.getInt("alarm_style")
    }
    fun setAlarmStyle(type: Int) {
        LocalStore.putInt("alarm_style", type)
    }

    fun getAlarmEarphone(): Int {
        return LocalStore.getInt("alarm_earphone")
    }
    fun setAlarmEarphone(type: Int) {
        LocalStore.putInt("alarm_earphone", type)
    }
    fun getCommemorationDayId(): Int {
        return LocalStore.getInt(COMMEMORATION_DAY_ID_KEY)
    }
    fun setCommemorationDayId(id: Int) {
        LocalStore.putInt(COMMEMORATION_DAY_ID_KEY, id)
    }

    fun getBirthdayId(): Int {
        return LocalStore.getInt(BIRTHDAY_ID_KEY)
    }
    fun setBirthdayId(id: Int) {
        LocalStore.putInt(BIRTHDAY_ID_KEY, id)
    }
    /**
     * Returns "" when the system reports no upcoming alarm clock. That alarm can belong to any
     * app, not only this one.
     */
    fun getNextAlarmClockText(): String {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val nextAlarm = alarmManager.nextAlarmClock
        val date = nextAlarm?.triggerTime ?: return ""

        val calendar = Calendar.getInstance()

        // Builds a local offset from the raw offset plus DST savings, using whether DST is in
        // force now rather than at the trigger time. The offset is added to the epoch milliseconds
        // before they are turned into seconds for TimeFormatter.
        val inDaylightTime = TimeZone.getDefault().inDaylightTime(Date())
        var offset = calendar.timeZone.rawOffset
        if (inDaylightTime) {
            offset += TimeZone.getDefault().dstSavings
        }

        calendar.timeInMillis = date
        // Maps Calendar's Sunday=1..Saturday=7 to a Monday-first index. Sunday gives (1+5)%7 = 6,
        // and Monday gives (2+5)%7 = 0.
        val dayOfWeekIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val time = TimeFormatter.getTimeText(((date + offset) / 1000L).toInt())
        return weekDays[dayOfWeekIndex] + " " + time
    }

    /**
     * Minutes since local midnight, ignoring seconds. For example, 14:35 gives 14*60+35 = 875.
     */
    fun getCurrentMinuteOfDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /**
     * Fires `seconds` from the current wall clock as an alarm clock. The MainActivity intent is
     * what the system shows for the alarm, and the broadcast carries the alarm id to
     * AlarmReceiver.
     */
    fun schedulePendingAlarm(alarm: Alarm, seconds: Int) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + seconds * 1000L,
            createMainActivityPendingIntent(),
            createAlarmPendingIntent(alarm)
        )
    }

    /**
     * Cancellation matches on the receiver class and on alarm.id used as the request code, so the
     * extras rebuilt here do not affect which alarm is cancelled.
     */
    fun cancelAlarm(alarm: Alarm) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(createAlarmPendingIntent(alarm))
    }

    /**
     * alarm.id is both the extra and the request code, so each alarm id maps to one PendingIntent
     * slot. Scheduling again with the same id replaces the earlier trigger.
     */
    fun createAlarmPendingIntent(alarm: Alarm): PendingIntent {
        val alarmIntent = Intent(BaseApp.CONTEXT, AlarmReceiver::class.java)
        // 在 Intent 中添加额外的信息以便于唯一标识警报
        alarmIntent.putExtra(ALARM_ID_KEY, alarm.id)
        // 使用 FLAG_UPDATE_CURRENT 确保 PendingIntent 更新现有的 Intent
        return PendingIntent.getBroadcast(BaseApp.CONTEXT, alarm.id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The state argument only changes the rebuilt extras. Matching is still by birthday.id and the
     * receiver class.
     */
    fun cancelBirthday(birthday: Birthday, state: Int) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(createBirthdayPendingIntent(birthday, state))
    }

    fun cancelCommemorationDay(commemorationDay: CommemorationDay, state: Int) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(createCommemorationDayPendingIntent(commemorationDay, state))
    }

    /**
     * Fills the date from the first three elements of CalendarUtils.getToday(), as do the two
     * factories below.
     */
    fun createEmptyCommemorationDay(): CommemorationDay {
        val today = CalendarUtils.getToday()
        return CommemorationDay(0,"", today[0], today[1], today[2],ArrayList(),false,false,false)
    }

    fun createEmptyBirthday(): Birthday {
        val today = CalendarUtils.getToday()
        return Birthday(0,"",today[0], today[1], today[2],ArrayList(),false,false,false)
    }
    fun createEmptySchedule(): Schedule {
        val today = CalendarUtils.getToday()
        return Schedule("",0,0,0,"",today[0],today[1],today[2],0,0,0,0,0,0,0,
            ArrayList(),0,0,"", ""
        )
    }

    /**
     * Same timing rule as schedulePendingAlarm. The broadcast also carries the state value, which
     * the receiver can read back.
     */
    fun scheduleBirthday(birthday: Birthday, state: Int, seconds: Int) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + seconds * 1000L,
            createMainActivityPendingIntent(),
            createBirthdayPendingIntent(birthday, state)
        )
    }

    /**
     * Returns the formatted wait, or "" if no slot is found, and shows a toast only when `notice`
     * is true. The returned seconds subtract the current second, so the trigger lands on the start
     * of the target minute.
     */
    fun scheduleNextAlarm(alarm: Alarm, notice: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        val minuteOfDay = getCurrentMinuteOfDay()
        // For -1 the interval is just the set minute minus the current minute of today, with no
        // wrap to tomorrow, so an earlier set time gives a negative interval.
        if (alarm.days == NO_REPEAT) {
            val timeInterval = alarm.timeInMinutes - minuteOfDay

            schedulePendingAlarm(alarm,timeInterval * 60 - calendar.get(Calendar.SECOND))
            val txt = formatMinutes(timeInterval)
            if (notice) {
                Toast.makeText(
                    BaseApp.CONTEXT,
                    "重复闹钟，" + txt + "后再次响铃",
                    Toast.LENGTH_LONG
                ).show()
            }
            return txt
        } else if (alarm.days == NEVER) {

            val totalMinute = 24 * MINUTES_PER_HOUR
            val timeInterval = alarm.timeInMinutes - minuteOfDay + totalMinute

            schedulePendingAlarm(alarm,timeInterval * 60 - calendar.get(Calendar.SECOND))
            val txt = formatMinutes(timeInterval)
            if (notice) {
                Toast.makeText(
                    BaseApp.CONTEXT,
                    "重复闹钟，" + txt + "后再次响铃",
                    Toast.LENGTH_LONG
                ).show()
            }
            return txt
        } else {
            // 每七天之内的指定时间
            for (day in 0..7) {

                Log.e("scheduleNextNormalAlarm", day.toString())

                val currentDayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
                // 2^index is the weekday's bit. It is tested against the mask, and the calendar is
                // moved forward one day per iteration.
                if ((2.0.pow(currentDayOfWeek).toInt() and alarm.days) != 0) {
                    // 当前 时间 在 提醒时间 前才执行
                    if (alarm.timeInMinutes > minuteOfDay || day > 0) {
                        val timeInterval = day * MINUTES_PER_DAY + (alarm.timeInMinutes - minuteOfDay)
                        schedulePendingAlarm(alarm,timeInterval * 60 - calendar.get(Calendar.SECOND))
                        val txt = formatMinutes(timeInterval)
                        if (notice) {
                            Toast.makeText(
                                BaseApp.CONTEXT,
                                "重复闹钟，" + txt + "后再次响铃",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return txt
                    }
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return ""
    }

    fun snoozeAlarm(alarm: Alarm, notice: Boolean): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        val minuteOfDay = getCurrentMinuteOfDay()

        // Builds the repeat period in minutes from the delay fields, with a month counted as 30
        // days. For example, 2 hours and 15 minutes gives 135.
        var timeInterval = alarm.delayTimeMinutes + alarm.delayTimeHour * 60 + alarm.delayTimeDay * 24 * 60 + alarm.delayTimeMonth * 30 * 24 * 60
        if (timeInterval > 0 && DateUtils.isDateAfterToday("${alarm.beginDateYear}-${alarm.beginDateMonth}-${alarm.beginDateDay} ${alarm.beginDateHour}:${alarm.beginDateMinute}")) {
            val timestamp = DateUtils.getTimestamp("${alarm.beginDateYear}-${alarm.beginDateMonth}-${alarm.beginDateDay} ${alarm.beginDateHour}:${alarm.beginDateMinute}")
            // With a repeat period and a begin time after today, the wait is the remainder of that
            // period left after DateUtils.getTimestamp's value.
            timeInterval = (timeInterval - timestamp % timeInterval).toInt()
        } else {
            // Otherwise the wait is the set minute counted from now plus whole days until the
            // begin date, as reported by DateUtils.daysBetween.
            timeInterval = alarm.timeInMinutes - minuteOfDay
            timeInterval += DateUtils.daysBetween(
                Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)),
                Date(alarm.beginDateYear - 1900, alarm.beginDateMonth - 1, alarm.beginDateDay)
            ) * MINUTES_PER_DAY
        }
        Log.e("updateCommemorationDay6", timeInterval.toString())
        // Only waits strictly between 0 and one day are scheduled. Anything else returns ""
        // without setting an alarm, and no toast is shown.
        if (timeInterval > 0 && timeInterval < MINUTES_PER_DAY) {
            schedulePendingAlarm(alarm, timeInterval * 60 - calendar.get(Calendar.SECOND))
        } else {
            return ""
        }
        val txt = formatMinutes(timeInterval)
        if (notice) {
            Toast.makeText(
                BaseApp.CONTEXT,
                "重复闹钟，" + txt + "后再次响铃",
                Toast.LENGTH_LONG
            ).show()
        }
        return txt
    }

    /**
     * Request code is birthday.id. The id and state extras are refreshed in place because of
     * FLAG_UPDATE_CURRENT.
     */
    private fun createBirthdayPendingIntent(birthday: Birthday, state: Int): PendingIntent {
        // 创建新的 Intent 来接收警报
        val alarmIntent = Intent(BaseApp.CONTEXT, AlarmReceiver::class.java)
        alarmIntent.putExtra(BIRTHDAY_ID_KEY, birthday.id) // 传递生日 ID
        alarmIntent.putExtra(BIRTHDAY_STATE_KEY, state)
        // The action keeps this slot apart from an alarm, schedule or day with the same id.
        alarmIntent.action = BIRTHDAY_ID_KEY
        // 使用 FLAG_UPDATE_CURRENT 确保 PendingIntent 更新现有的 Intent
        return PendingIntent.getBroadcast(BaseApp.CONTEXT, birthday.id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Same pattern as the birthday intent, keyed by commemorationDay.id and carrying the state
     * value.
     */
    private fun createCommemorationDayPendingIntent(commemorationDay: CommemorationDay, state: Int): PendingIntent {
        // 创建新的 Intent 来接收警报
        val alarmIntent = Intent(BaseApp.CONTEXT, AlarmReceiver::class.java)
        alarmIntent.putExtra(COMMEMORATION_DAY_ID_KEY, commemorationDay.id) // 传递日 ID
        alarmIntent.putExtra(COMMEMORATION_DAY_STATE_KEY, state)
        alarmIntent.action = COMMEMORATION_DAY_ID_KEY
        // 使用 FLAG_UPDATE_CURRENT 确保 PendingIntent 更新现有的 Intent
        return PendingIntent.getBroadcast(BaseApp.CONTEXT, commemorationDay.id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Schedules a commemoration day `seconds` from now, with the same alarm-clock pairing as the
     * other schedule calls. The two log lines record the delay and the computed trigger time.
     */
    fun scheduleCommemorationDay(commemorationDay: CommemorationDay, state: Int, seconds: Int) {
        Log.e("updateCommemorationDay----5", seconds.toString())
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val timeInMillis = System.currentTimeMillis() + seconds * 1000L
        Log.e("updateCommemorationDay----6", timeInMillis.toString())

        AlarmManagerCompat.setAlarmClock(
            alarmManager, timeInMillis, createMainActivityPendingIntent(),
            createCommemorationDayPendingIntent(commemorationDay, state)
        )
    }

    /**
     * Bitwise OR, so adding a bit that is already set leaves the mask unchanged.
     */
    fun addFlag(days: Int, flag: Int): Int {
        return days or flag
    }

    /**
     * Sets the bit first so the subtraction always clears exactly it. For example, removeFlag(5,
     * 4) = (5|4)-4 = 1 and removeFlag(1, 4) = (1|4)-4 = 1.
     */
    fun removeFlag(days: Int, flag: Int): Int {
        return addFlag(days, flag) - flag
    }

    /**
     * Converts via TimeUnit after widening to Long, so the multiplication itself is done in Long.
     */
    fun secondsToMillis(seconds: Int): Long {
        return TimeUnit.SECONDS.toMillis(seconds.toLong())
    }

    /**
     * Converts minutes to seconds and defers to formatSeconds.
     */
    fun formatMinutes(minute: Int): String {
        return formatSeconds(minute * 60)
    }

    // 按天、小时、分钟、秒拼接时长文本，全部为 0 时显示 0 分钟
    fun formatSeconds(totalSeconds: Int): String {
        // Splits into parts with integer division. For example, 90061 s gives 1 day, 3661/3600 = 1
        // hour, 61/60 = 1 minute and 1 second. Zero parts are omitted, and negative input yields
        // all non-positive parts, so it falls through to the zero-minutes text.
        val days = totalSeconds / SECONDS_PER_DAY
        val hours = totalSeconds % SECONDS_PER_DAY / SECONDS_PER_HOUR
        val minutes = totalSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        val timesString = StringBuilder()
        if (days > 0) {
            timesString.append(String.format(BaseApp.CONTEXT.resources.getQuantityString(R.plurals.days, days, days)))
        }
        if (hours > 0) {
            timesString.append(String.format(BaseApp.CONTEXT.resources.getQuantityString(R.plurals.hours, hours, hours)))
        }
        if (minutes > 0) {
            timesString.append(String.format(BaseApp.CONTEXT.resources.getQuantityString(R.plurals.minutes, minutes, minutes)))
        }
        if (seconds > 0) {
            timesString.append(String.format(BaseApp.CONTEXT.resources.getQuantityString(R.plurals.seconds, seconds, seconds)))
        }
        var text = timesString.toString().trim()
        if (text.isEmpty()) {
            text = String.format(BaseApp.CONTEXT.resources.getQuantityString(R.plurals.minutes, 0, 0))
        }
        return text
    }

    /**
     * Named ranges cover only the listed contiguous masks. For example, 31 = 1+2+4+8+16 is Monday
     * to Friday. Any other mask falls back to listing each selected day.
     */
    fun getRepeatText(days: Int): String {
        return when (days) {
            NO_REPEAT -> {
                "无重复"
            }
            NEVER -> {
                "无重复"
            }
            63 -> {
                "周一到周六"
            }
            126 -> {
                "周二到周日"
            }
            3 -> {
                "周一到周二"
            }
            6 -> {
                "周二到周三"
            }
            12 -> {
                "周三到周四"
            }
            24 -> {
                "周四到周五"
            }
            28 -> {
                "周三到周五"
            }
            48 -> {
                "周五到周六"
            }
            96 -> {
                "周六到周日"
            }
            124 -> {
                "周三到周日"
            }
            120 -> {
                "周四到周日"
            }
            112 -> {
                "周五到周日"
            }
            60 -> {
                "周三到周六"
            }
            56 -> {
                "周四到周六"
            }
            30 -> {
                "周二到周五"
            }
            31 -> {
                "周一到周五"
            }
            62 -> {
                "周二到周六"
            }
            15 -> {
                "周一到周四"
            }
            14 -> {
                "周二到周四"
            }
            7 -> {
                "周一到周三"
            }
            EVERY_DAY -> {
                "每天"
            }
            else -> {
                getWeekDaysText(days)
            }
        }
    }

    // 把 days 中被选中的每一天按名称拼接
    private fun getWeekDaysText(days: Int): String {
        var text = ""
        // Walks Monday to Sunday. For example, days = 5 yields "周一 周三", and a mask with no bits
        // among the seven yields "".
        for (i in WEEK_INSTANCE_FLAGS.indices) {
            if ((WEEK_INSTANCE_FLAGS[i] and days) != 0) {
                text += "${weekDays[i]} "
            }
        }
        return text.trim().trimEnd(' ')
    }

    /**
     * Only formats the wait and schedules nothing. It uses the set minute plus whole days until
     * the begin date, and if that is not positive it falls back to the same time tomorrow.
     */
    fun getNextIntervalAlarmText(alarm: Alarm): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        val minuteOfDay = getCurrentMinuteOfDay() // 获取当前时间自零点之后的分钟数

        // 计算两个日期之间的天数差
        val dayDifference = DateUtils.daysBetween(
            Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)),
            Date(alarm.beginDateYear - 1900, alarm.beginDateMonth - 1, alarm.beginDateDay)
        )

        // 计算时间区间（以分钟为单位）
        val timeInterval = alarm.timeInMinutes - minuteOfDay + dayDifference * MINUTES_PER_DAY

        Log.e("scheduleNextIntervalAlarm", timeInterval.toString())

        return if (timeInterval > 0) {
            // 计算时间差
            formatMinutes(timeInterval)
        } else {
            // 计算时间差
            formatMinutes(alarm.timeInMinutes - minuteOfDay + MINUTES_PER_DAY)
        }
    }

    fun scheduleNextSchedule(schedule: Schedule) {
        // Schedules flagged with iSign are skipped entirely.
        if (schedule.iSign) return

        val calendar = Calendar.getInstance()

        val minuteOfDay = getCurrentMinuteOfDay() // 获取当前时间自零点之后的分钟数用于计算当天的时间差
        val beginText = "${schedule.beginYear}-${schedule.beginMonth}-${schedule.beginDay} ${schedule.beginHour}:${schedule.beginMinute}"

        // Reminders are only considered while the start moment has not passed and the list is
        // non-empty. They are walked from the last entry backwards.
        if (DateUtils.isDateNotPassed(beginText) && schedule.remindList != null && schedule.remindList!!.size > 0) {
            var i = schedule.remindList!!.size - 1
            while (i >= 0) {

                // 计算并调度 remindList 中没过期那些
                if (schedule.remindList!![i].type > 1) {
                    val reminderMinutes = if (schedule.remindList!![i].type >= 9) {
                        // 计算时间差
                        when(schedule.remindList!![i].customType) {
                            1 -> {
                                schedule.remindList!![i].data
                            }
                            2 -> {
                                schedule.remindList!![i].data * 60
                            }
                            3 -> {
                                schedule.remindList!![i].data * MINUTES_PER_DAY
                            }
                            else -> {
                                0
                            }
                        }

                    } else {
                        schedule.remindList!![i].data
                    }

                    val dayDifference = DateUtils.daysBetween(
                        Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(
                            Calendar.DAY_OF_MONTH)),
                        Date(schedule.beginYear - 1900, schedule.beginMonth - 1, schedule.beginDay)
                    )

                    // Minutes from today's midnight to the start time minus the reminder offset.
                    // For example, a start one day ahead at 09:00 with a 60-minute reminder gives
                    // 1440+540-60 = 1920, and at 22:00 (1320) that is 600 minutes from now.
                    val timeInterval = dayDifference * MINUTES_PER_DAY + schedule.beginHour * 60 + schedule.beginMinute - reminderMinutes

                    Log.e("scheduleNextSchedule",  dayDifference.toString() + "  " + timeInterval.toString())

                    // The first reminder, counting from the end of the list, that is still in the
                    // future gets scheduled and stops the loop.
                    if (timeInterval - minuteOfDay > 0) {
                        scheduleSchedulePendingAlarm(schedule, (timeInterval - minuteOfDay) * 60 - calendar.get(Calendar.SECOND))
                        break
                    }
                }
                i--
            }
        }

        val endText = "${schedule.endYear}-${schedule.endMonth}-${schedule.enDay} ${schedule.endHour}:${schedule.endMinute}"

        // An end date of all zeros means no end. Otherwise the end moment must be after today for
        // the repeat to be scheduled.
        if ((schedule.endYear == 0 && schedule.endMonth == 0 && schedule.enDay == 0) || DateUtils.isDateAfterToday(endText)) {
            // Only repeatSetting 1 or 2 produce a repeat alarm. Days use the same -1, -2 and
            // weekday-mask rules as scheduleNextAlarm.
            if (schedule.repeatSetting > 0 && ( schedule.repeatSetting == 1 || schedule.repeatSetting == 2)) {
                val minutes = when (schedule.days) {
                    NO_REPEAT -> {
                        schedule.timeInMinutes  - minuteOfDay
                    }
                    NEVER -> {
                        // 计算时间间隔（以分钟为单位）
                        schedule.timeInMinutes - minuteOfDay + MINUTES_PER_DAY
                    }
                    else -> {
                        // 每七天之内的指定时间
                        var result: Int? = null

                        for (day in 0..7) {
                            val currentDayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7

                            if ((schedule.days and 2.0.pow(currentDayOfWeek).toInt()) != 0) {
                                val isAhead = schedule.timeInMinutes > minuteOfDay || day > 0
                                if (isAhead) {
                                    result = day * MINUTES_PER_DAY + (schedule.timeInMinutes - minuteOfDay)
                                    break
                                }
                            }
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // If no weekday in the mask matches within eight days, for example an
                        // empty mask, the whole method returns without scheduling a repeat.
                        result ?: return
                    }
                }
                // The reminder branch above uses the same PendingIntent, so when both branches
                // run, this repeat trigger replaces the reminder trigger.
                scheduleSchedulePendingAlarm(schedule, minutes * 60 - calendar.get(Calendar.SECOND))
            }
        }

    }

    fun scheduleSchedulePendingAlarm(schedule: Schedule, seconds: Int) {
        val alarmManager = BaseApp.CONTEXT.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + seconds * 1000L,
            createMainActivityPendingIntent(),
            createSchedulePendingIntent(schedule)
        )
    }

    /**
     * Keyed by schedule.id as the request code, with the id also carried as an extra.
     */
    private fun createSchedulePendingIntent(schedule: Schedule): PendingIntent {
        val intent = Intent(BaseApp.CONTEXT, AlarmReceiver::class.java)
        intent.putExtra(SCHEDULE_ID_KEY, schedule.id)
        intent.action = SCHEDULE_ID_KEY
        // 使用 FLAG_UPDATE_CURRENT 确保 PendingIntent 更新现有的 Intent
        return PendingIntent.getBroadcast(BaseApp.CONTEXT, schedule.id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Uses one fixed request code, so every scheduled item shares this activity PendingIntent. It
     * opens MainActivity with open_tab set to OPEN_TAB_ALARM.
     */
    fun createMainActivityPendingIntent(): PendingIntent {
        val intent = Intent(BaseApp.CONTEXT, MainActivity::class.java)
        intent.putExtra(OPEN_TAB_KEY, OPEN_TAB_ALARM)
        return PendingIntent.getActivity(BaseApp.CONTEXT, ACTIVITY_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Removes a posted notification by id, for example NOTIFICATION_ID or SERVICE_NOTIFICATION_ID.
     */
    fun cancelNotification(id: Int) {
        val notificationManager = BaseApp.CONTEXT.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 取消通知
        notificationManager.cancel(id)
    }

}

/*
 * Date helpers for the commemoration, birthday and schedule screens. Dates come as unpadded
 * "y-M-d" strings, times as "y-M-d H:m"; months are 1-based.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    private val ZODIAC = arrayOf("猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊")
    private val CONSTELLATIONS = arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座")
    private val CONSTELLATION_START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    private fun parseDateTime(text: String): Date = SimpleDateFormat("y-M-d H:m", Locale.CHINA).parse(text)!!

    private fun parseDate(text: String): Calendar = Calendar.getInstance().apply {
        time = SimpleDateFormat("y-M-d", Locale.CHINA).parse(text)!!
    }

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** Whole days from start to end; negative when end comes first. */
    @JvmStatic
    fun daysBetween(start: Date, end: Date): Int = Math.round((end.time - start.time) / DAY_MILLIS.toDouble()).toInt()

    /** Days from today to the next time the date's month and day come round (0 today). */
    @JvmStatic
    fun getDaysUntil(date: String): Int {
        val today = startOfToday()
        val parsed = parseDate(date)
        val next = (today.clone() as Calendar).apply {
            set(Calendar.MONTH, parsed.get(Calendar.MONTH)); set(Calendar.DAY_OF_MONTH, parsed.get(Calendar.DAY_OF_MONTH))
        }
        if (next.before(today)) next.add(Calendar.YEAR, 1)
        return daysBetween(today.time, next.time)
    }

    /** Minutes from now to the given time. */
    @JvmStatic
    fun getTimestamp(dateTime: String): Long = (parseDateTime(dateTime).time - System.currentTimeMillis()) / 60000

    @JvmStatic
    fun addSeconds(dateTime: String, seconds: Int): Date = Date(parseDateTime(dateTime).time + seconds * 1000L)

    @JvmStatic
    fun isDateAfterToday(dateTime: String): Boolean = parseDateTime(dateTime).after(Date())

    @JvmStatic
    fun isDateNotPassed(dateTime: String): Boolean = !parseDateTime(dateTime).before(Date())

    @JvmStatic
    fun isDateTimeBefore(first: String, second: String): Boolean = parseDateTime(first).before(parseDateTime(second))

    /** True when second comes after first, as the end-time check needs it. */
    @JvmStatic
    fun isDateTimeAfter(first: String, second: String): Boolean = parseDateTime(second).after(parseDateTime(first))

    /** True for today or a day before it. */
    @JvmStatic
    fun isNotFutureDate(date: String): Boolean = !parseDate(date).after(startOfToday())

    @JvmStatic
    fun isBetween(time: Date, start: Date, end: Date): Boolean = !time.before(start) && !time.after(end)

    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int): String = "${year}年${month}月${day}日"

    @JvmStatic
    fun getWeekDay(year: Int, month: Int, day: Int): String =
        WEEK_DAYS[parseDate("$year-$month-$day").get(Calendar.DAY_OF_WEEK) - 1]

    @JvmStatic
    fun getChineseZodiac(year: Int): String = ZODIAC[Math.floorMod(year, 12)]

    @JvmStatic
    fun getConstellation(month: Int, day: Int): String {
        val index = if (day < CONSTELLATION_START_DAYS[month - 1]) month - 1 else month % 12
        return CONSTELLATIONS[index]
    }
}

/** "HH:mm" of a time given in seconds, already shifted to local time by its caller. */
object TimeFormatter {
    @JvmStatic
    fun getTimeText(seconds: Int): String {
        val secondOfDay = Math.floorMod(seconds, 24 * 60 * 60)
        return String.format(Locale.CHINA, "%02d:%02d", secondOfDay / 3600, secondOfDay % 3600 / 60)
    }
}

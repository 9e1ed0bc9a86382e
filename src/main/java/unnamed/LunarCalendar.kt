/*
 * Chinese lunar month and day texts for a Gregorian date (month 1-based), through the platform's
 * ICU Chinese calendar: index 0 the month ("正月", "闰四月"), index 1 the day ("初一", "廿三").
 */
package unnamed

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

object LunarCalendar {
    private val MONTHS = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    @JvmStatic
    fun getLunarDate(year: Int, month: Int, day: Int): Array<String> {
        val lunar = ChineseCalendar(GregorianCalendar(year, month - 1, day).time)
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        return arrayOf(leap + MONTHS[lunar.get(ChineseCalendar.MONTH)], dayText(lunar.get(ChineseCalendar.DAY_OF_MONTH)))
    }

    private fun dayText(day: Int): String = when {
        day <= 10 -> "初" + DIGITS[day - 1]
        day < 20 -> "十" + DIGITS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + DIGITS[day - 21]
        else -> "三十"
    }
}

/** Today as {year, month (1-based), day}. */
object CalendarUtils {
    @JvmStatic
    fun getToday(): IntArray {
        val today = java.util.Calendar.getInstance()
        return intArrayOf(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH))
    }
}

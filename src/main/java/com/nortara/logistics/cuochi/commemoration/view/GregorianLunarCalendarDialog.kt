/*
 * Year, month and day wheels for the date dialogs. The date is kept as a Gregorian calendar; in
 * lunar mode the month and day wheels show the lunar month and day of that date instead.
 */
package com.nortara.logistics.cuochi.commemoration.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import unnamed.CalendarSelection
import unnamed.LunarCalendar
import java.util.Calendar

/**
 * A date with a year outside 1901..2099 is clamped by the year wheel when shown, since
 * NumberPicker.setValue keeps values within its bounds.
 */
class GregorianLunarCalendarDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val yearPicker = NumberPicker(context).apply { minValue = 1901; maxValue = 2099 }
    private val monthPicker = NumberPicker(context).apply { minValue = 1; maxValue = 12 }
    /**
     * The day wheel's upper bound is set by refreshDays to the length of the chosen month.
     */
    private val dayPicker = NumberPicker(context).apply { minValue = 1 }
    private var lunar = false
    private var listener: OnDateChangedListener? = null

    init {
        orientation = HORIZONTAL
        for (picker in arrayOf(yearPicker, monthPicker, dayPicker)) {
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // Only user scrolling reaches onPicked; the value writes in show() do not fire this
            // listener, so initGregorian and the mode switches stay silent.
            picker.setOnValueChangedListener { _, _, _ -> onPicked() }
        }
        initGregorian(Calendar.getInstance())
    }

    class CalendarData(val calendar: Calendar, val isLunar: Boolean)

    fun interface OnDateChangedListener {
        fun onDateChanged(data: CalendarData)
    }

    fun setOnDateChangedListener(listener: OnDateChangedListener) {
        this.listener = listener
    }

    fun getCalendarData(): CalendarData = CalendarData(currentCalendar(), lunar)

    fun initGregorian(calendar: Calendar) = show(calendar, false)

    /**
     * Of the ways to set a date, only this one can notify the listener, and only when notify is
     * true.
     */
    fun initLunar(selection: CalendarSelection, notify: Boolean) {
        show(selection.calendar, true)
        if (notify) listener?.onDateChanged(getCalendarData())
    }

    /**
     * The picked Gregorian date stays the same; only the month and day labels switch to lunar
     * text.
     */
    fun toLunarMode() = show(currentCalendar(), true)

    fun toGregorianMode() = show(currentCalendar(), false)

    fun setNumberPickerYearVisibility(visibility: Int) {
        yearPicker.visibility = visibility
    }

    /**
     * clear() drops the time fields, so the result is midnight of the picked day; the 1-based
     * month wheel becomes Calendar's 0-based month.
     */
    private fun currentCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(yearPicker.value, monthPicker.value - 1, dayPicker.value)
    }

    private fun show(calendar: Calendar, lunar: Boolean) {
        this.lunar = lunar
        yearPicker.value = calendar.get(Calendar.YEAR)
        monthPicker.value = calendar.get(Calendar.MONTH) + 1
        refreshDays(calendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun onPicked() {
        refreshDays(dayPicker.value)
        listener?.onDateChanged(getCalendarData())
    }

    /**
     * The day count comes from the Gregorian month: for 2024 and month 2, days is 29, so a kept
     * day of 31 drops to 29.
     */
    private fun refreshDays(day: Int) {
        val year = yearPicker.value
        val month = monthPicker.value
        val days = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The old labels are dropped before the range changes, so a 28-entry array is never read
        // past its end when the range grows to 31.
        dayPicker.displayedValues = null
        dayPicker.maxValue = days
        dayPicker.value = minOf(day, days)
        // In lunar mode each month is labelled with the first part of the lunar date of that
        // Gregorian month's first day.
        monthPicker.setFormatter { m -> if (lunar) LunarCalendar.getLunarDate(year, m, 1)[0] else "${m}月" }
        dayPicker.displayedValues = Array(days) { i -> if (lunar) LunarCalendar.getLunarDate(year, month, i + 1).joinToString("") else "${i + 1}日" }
        // Redraws the month wheel so the new formatter takes effect.
        monthPicker.invalidate()
    }
}

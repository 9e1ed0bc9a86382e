/*
 * A schedule: its date text, id, minute of the day and weekday mask (or -1/-2) for AlarmScheduler,
 * content, begin and end, reminders, repeat setting, category and remarks; iSign marks one that
 * no longer rings.
 */
package com.nortara.logistics.cuochi.commemoration.bean

import java.io.Serializable

data class Schedule(
    var date: String,
    var id: Int,
    var timeInMinutes: Int,
    var days: Int,
    var content: String,
    var beginYear: Int,
    var beginMonth: Int,
    var beginDay: Int,
    var beginHour: Int,
    var beginMinute: Int,
    var endYear: Int,
    var endMonth: Int,
    var enDay: Int,
    var endHour: Int,
    var endMinute: Int,
    var remindList: MutableList<RemindSettingBean>?,
    var repeatSetting: Int,
    var categoryId: Int,
    var categoryString: String,
    var remarksString: String,
    var iSign: Boolean = false
) : Serializable

/*
 * An alarm as AlarmScheduler reads it: its id (also the PendingIntent request code), the minute of
 * the day it rings at, its weekday mask (or -1/-2), its begin date and time, and its repeat delay.
 */
package com.nortara.logistics.cuochi.commemoration.bean

data class Alarm(
    var id: Int = 0,
    var timeInMinutes: Int = 0,
    var days: Int = -1,
    var beginDateYear: Int = 0,
    var beginDateMonth: Int = 0,
    var beginDateDay: Int = 0,
    var beginDateHour: Int = 0,
    var beginDateMinute: Int = 0,
    var delayTimeMonth: Int = 0,
    var delayTimeDay: Int = 0,
    var delayTimeHour: Int = 0,
    var delayTimeMinutes: Int = 0
)

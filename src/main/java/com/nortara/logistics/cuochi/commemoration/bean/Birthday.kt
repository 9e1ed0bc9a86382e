/*
 * A birthday: id, name, date (lunar or Gregorian, year possibly ignored), the days before
 * it to remind on (0 on the day), and whether it is ticked in a list.
 */
package com.nortara.logistics.cuochi.commemoration.bean

import java.io.Serializable

data class Birthday(
    var id: Int,
    var nickName: String,
    var mYear: Int,
    var mMonth: Int,
    var mDay: Int,
    var days: MutableList<Int>,
    var isLunar: Boolean,
    var isGoneYear: Boolean,
    var isSelected: Boolean
) : Serializable

/*
 * A commemoration day: id, name, date (lunar or Gregorian, year possibly ignored), the days before
 * it to remind on (0 on the day), whether it is ticked in the list for deletion and whether its check box shows.
 */
package com.nortara.logistics.cuochi.commemoration.bean

import java.io.Serializable

data class CommemorationDay(
    var id: Int,
    var nickName: String,
    var mYear: Int,
    var mMonth: Int,
    var mDay: Int,
    var days: MutableList<Int>,
    var isLunar: Boolean,
    var isGoneYear: Boolean,
    var isSelected: Boolean
) : Serializable {
    /** Whether the list shows the row's check box (edit mode). */
    var iShowed: Boolean = false
}

/*
 * A schedule category: its id, icon, name (data) and whether it is the chosen one.
 */
package com.nortara.logistics.cuochi.commemoration.bean

import kotlin.jvm.internal.DefaultConstructorMarker

data class CategorySettingBean(var id: Int, var icon: Int, var data: String, var isSelected: Boolean) {
    /** The form the Java callers use: mask bit 8 leaves isSelected at its default. */
    constructor(id: Int, icon: Int, data: String, isSelected: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
        this(id, icon, data, if (mask and 8 != 0) false else isSelected)
}

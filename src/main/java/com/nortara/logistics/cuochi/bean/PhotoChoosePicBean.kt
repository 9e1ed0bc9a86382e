/*
 * A picture offered for QR decoding: its file path and its item type in the picture grid.
 */
package com.nortara.logistics.cuochi.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PhotoChoosePicBean(var url: String = "", var type: Int = 1) : MultiItemEntity {
    override val itemType: Int get() = type
}

/*
 * Asks whether to leave the repeat setting without saving; leaving reports onClose.
 */
package com.nortara.logistics.cuochi.commemoration.dialog

import android.content.Context
import unnamed.CXAddSignOutDialog

class ReminderSettingDialog(context: Context) : CXAddSignOutDialog(context) {
    interface OnCloseListener {
        fun onClose()
    }

    fun setOnCloseListener(listener: OnCloseListener) = setOnExitListener(object : OnExitListener {
        override fun onExit() = listener.onClose()
    })
}

/*
 * Shows a parcel number read from a scan or a picture for the user to check or type; "查询"
 * reports the text to the confirm listener. recognized tells whether a number was read at all.
 */
package unnamed

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class NumberInputDialog(activity: Activity, number: String, recognized: Boolean) : AlertDialog(activity) {
    interface OnConfirmListener {
        fun onConfirm(number: String)
    }

    private var listener: OnConfirmListener? = null
    private val input = EditText(activity).apply { setText(number) }

    init {
        setTitle(if (recognized) "识别到的快递单号" else "未识别到单号，请手动输入")
        setView(input)
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> dismiss() }
        setButton(BUTTON_POSITIVE, "查询") { _, _ -> listener?.onConfirm(input.text.toString()) }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }
}

/*
 * A dialog where the user picks a duration count in minutes, hours or days. initView binds the
 * views, preselects the unit from mode, sets the NumberPicker range and routes radio changes to
 * updateSelection. The cancel and complete buttons share DateClickListener, which reports either
 * cancel or the chosen unit (1 to 3) with the picker value to listener, then dismisses. listener
 * must be set, directly or through updateListener, before a click for anything to be reported.
 */
package com.nortara.logistics.cuochi.commemoration.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.nortara.logistics.cuochi.R
import com.shawnlin.numberpicker.NumberPicker
import unnamed.onCheckedChange
import kotlinx.android.synthetic.main.dialog_custom_date.*

// mode: 1 = minutes, 2 = hours, 3 = days
class CXCustomDateDialog(
    activity: Activity?, private val mode: Int = 1, private val defaultValue: Int = 1
) : Dialog(activity!!, R.style.BaseNewDialog) {

    interface DateCallback {
        fun onDatePicked(type: Int, value: Int)
        fun cancel()
    }

    // While null, both buttons just dismiss the dialog without reporting.
    var listener: DateCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_date)
        // With both flags off, back presses and outside touches are ignored, so the dialog closes
        // only through its buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        initView()
    }

    private var radioGroup: RadioGroup? = null
    private var minuteButton: RadioButton? = null
    private var hourButton: RadioButton? = null
    private var dayButton: RadioButton? = null
    private var timePicker: NumberPicker? = null

    inner class DateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Views other than the two buttons return early and leave the dialog open.
            when (v.id) {
                R.id.custom_date_cancel -> {
                    listener?.cancel()
                }
                R.id.custom_date_complete -> {
                    listener?.let {
                        // The unit comes from isSelected, not isChecked; initView and
                        // updateSelection keep the selected flag in step with the checked button.
                        // If none is selected, type stays 0, nothing is reported and the dialog
                        // still dismisses.
                        val type = when {
                            custom_date_minutes.isSelected -> {
                                1
                            }
                            custom_date_hour.isSelected -> {
                                2
                            }
                            custom_date_day.isSelected -> {
                                3
                            }
                            else -> {
                                0
                            }
                        }
                        if (type != 0) {
                            it.onDatePicked(type, timePicker!!.value)
                        }
                    }
                }
                else -> {
                    return
                }
            }
            dismiss()
        }
    }

    private fun initView() {
        radioGroup = findViewById(R.id.custom_date_radio_group)
        minuteButton = findViewById(R.id.custom_date_minutes)
        hourButton = findViewById(R.id.custom_date_hour)
        dayButton = findViewById(R.id.custom_date_day)
        timePicker = findViewById(R.id.custom_date_select_time)
        findViewById<View>(R.id.custom_date_cancel).setOnClickListener(DateClickListener())
        findViewById<View>(R.id.custom_date_complete).setOnClickListener(DateClickListener())
        // Each known mode bolds its button and gives the picker maximum; any other mode yields
        // null, so no unit is preselected and the picker range is left as it was.
        val max = when (mode) {
            1 -> {
                minuteButton!!.isSelected = true
                minuteButton!!.isChecked = true
                minuteButton!!.setTypeface(null, Typeface.BOLD)
                hourButton!!.setTypeface(null, Typeface.NORMAL)
                dayButton!!.setTypeface(null, Typeface.NORMAL)
                59
            }
            2 -> {
                hourButton!!.isSelected = true
                hourButton!!.isChecked = true
                minuteButton!!.setTypeface(null, Typeface.NORMAL)
                hourButton!!.setTypeface(null, Typeface.BOLD)
                dayButton!!.setTypeface(null, Typeface.NORMAL)
                23
            }
            3 -> {
                dayButton!!.isSelected = true
                dayButton!!.isChecked = true
                minuteButton!!.setTypeface(null, Typeface.NORMAL)
                hourButton!!.setTypeface(null, Typeface.NORMAL)
                dayButton!!.setTypeface(null, Typeface.BOLD)
                365
            }
            else -> {
                null
            }
        }
        // defaultValue should lie within 1..max, for example at most 23 when mode is 2.
        max?.let {
            timePicker!!.maxValue = it
            timePicker!!.minValue = 1
            timePicker!!.value = defaultValue
        }
        radioGroup!!.apply {
            // The typeface arguments are raw style ints, 0 for Typeface.NORMAL and 1 for
            // Typeface.BOLD, so the chosen unit's label turns bold.
            onCheckedChange { group, checkedId ->
                when (checkedId) {
                    R.id.custom_date_minutes -> {
                        updateSelection(true, false,
                            false, 1, 0, 0, 59)
                    }
                    R.id.custom_date_hour -> {
                        updateSelection(false, true, false,
                            0, 1, 0, 23)
                    }
                    R.id.custom_date_day -> {
                        updateSelection(false, false, true,
                            0, 0, 1, 365)
                    }
                }
            }
        }
    }

    // Switching units resets the picker to 1, discarding defaultValue and any earlier pick,
    // because the old value may exceed the new maximum, such as 45 minutes moving to hours capped
    // at 23.
    private fun updateSelection(
        minuteSelected: Boolean,
        hourSelected: Boolean,
        daySelected: Boolean,
        minuteTypeface: Int,
        hourTypeface: Int,
        dayTypeface: Int,
        maxValue: Int
    ) {
        custom_date_minutes.isSelected = minuteSelected
        custom_date_hour.isSelected = hourSelected
        custom_date_day.isSelected = daySelected
        custom_date_minutes.setTypeface(null, minuteTypeface)
        custom_date_hour.setTypeface(null, hourTypeface)
        custom_date_day.setTypeface(null, dayTypeface)
        timePicker!!.maxValue = maxValue
        timePicker!!.minValue = 1
        timePicker!!.value = 1
    }

    // Same effect as assigning listener directly; passing null stops both callbacks.
    fun updateListener(listener: DateCallback?) {
        this.listener = listener
    }
}

/*
 * Lets the user pick a repeat mode for a reminder and hands it back to the caller through an
 * activity result. The caller launches it with start, which seeds static state that the screen
 * reads while building its views. Radio changes rewrite repeatState, and Save returns it. Leaving
 * by the back key or the back icon with an unsaved change shows a confirmation dialog whose close
 * ends the screen.
 */
package com.nortara.logistics.cuochi.commemoration.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import com.nortara.logistics.cuochi.commemoration.dialog.ReminderSettingDialog
import unnamed.CXAddSignOutDialog
import unnamed.onCheckedChange
import unnamed.DateClickBinder
import unnamed.DateUtils
import unnamed.StatusBarHelper

class RepeatSettingActivity : BaseActivity() {

    /**
     * A new dialog is built and assigned on every guarded exit attempt, replacing any earlier
     * instance.
     */
    var exitDialog: ReminderSettingDialog? = null

    /**
     * These values live in the companion, not the instance, so they outlast the screen and are
     * only refreshed by start.
     */
    companion object {
        // State on entry; compared with repeatState to detect unsaved changes.
        private var initialRepeatState: Int = 0
        private var repeatState: Int = 0
        private var beginYear: Int = 0
        private var beginMonth: Int = 0
        private var beginDay: Int = 0
        /**
         * The state must be assigned before startActivityForResult so initData reads the caller's
         * values; the request code is what the caller matches in onActivityResult.
         */
        fun start(activity: Activity,  requestCode:Int, initState:Int, year: Int,month: Int,day: Int) {
            initialRepeatState = initState
            repeatState = initState
            beginYear = year;
            beginMonth = month;
            beginDay = day;
            activity.startActivityForResult(Intent(activity, RepeatSettingActivity::class.java), requestCode)
        }
    }

    /**
     * This uses the same check as handleBackClick, so the system back key and the toolbar icon
     * behave alike: leave at once if unchanged, otherwise ask first.
     */
    override fun onBackPressed() {
        if (initialRepeatState==repeatState){
            finish()
        }else{
            showExitDialog()
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_repeat_setting
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun initData() {
        StatusBarHelper.fitStatusBar(this@RepeatSettingActivity,findViewById<RelativeLayout>(R.id.rl_top));
        StatusBarHelper.setLightStatusBar(this@RepeatSettingActivity,true);
        // The title reads "Repeat settings" and the right-hand button reads "Save".
        findViewById<TextView>(R.id.tv_title).setText("重复设置")
        findViewById<TextView>(R.id.tv_right_title).setText(" 保存 ")


        findViewById<TextView>(R.id.tv_right_title).setTextColor(getResources().getColor(R.color.color_white,null))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v->handleBackClick(v) }

        // Only repeatState is put in the result under "repeatSettingState"; the begin date is
        // passed in but never returned.
        DateClickBinder.bind(findViewById<TextView>(R.id.tv_right_title),object :DateClickBinder.ClickCallback{
            override fun onClick() {
                val intent = Intent()
                intent.putExtra("repeatSettingState",repeatState)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        })
        val radioGroup = findViewById<RadioGroup>(R.id.schedule_repeat_radio_all)
        // Each option maps to a state: one to 0 ("no repeat"), two to 1 ("every day"), three to 2.
        // The label under the group is rewritten to match.
        radioGroup.onCheckedChange { group, checkedId ->
            when (checkedId) {
                R.id.schedule_repeat_radio_one -> {
                    repeatState = 0
                    findViewById<TextView>(R.id.repeat_setting_checked).setText("不重复")

                }
                R.id.schedule_repeat_radio_two -> {
                    repeatState = 1
                    findViewById<TextView>(R.id.repeat_setting_checked).setText("每天")
                }
                R.id.schedule_repeat_radio_three -> {
                    repeatState = 2
                    // For state 2 the label is "every" followed by the weekday that DateUtils gives
                    // for the begin date passed to start.
                    findViewById<TextView>(R.id.repeat_setting_checked).setText("每"+DateUtils.getWeekDay(beginYear,beginMonth,beginDay))
                }
            }
        }

        // This restores the entry state by checking the matching radio button. Any value outside 0
        // to 2 leaves every button unchecked and the label unset.
        when(repeatState){
            0->{
                findViewById<RadioButton>(R.id.schedule_repeat_radio_one).setSelected(true)
                findViewById<RadioButton>(R.id.schedule_repeat_radio_one).setChecked(true)
                findViewById<TextView>(R.id.repeat_setting_checked).setText("不重复")
            }
            1->{
                findViewById<RadioButton>(R.id.schedule_repeat_radio_two).setSelected(true)
                findViewById<RadioButton>(R.id.schedule_repeat_radio_two).setChecked(true)
                findViewById<TextView>(R.id.repeat_setting_checked).setText("每天")
            }
            2->{
                findViewById<RadioButton>(R.id.schedule_repeat_radio_three).setSelected(true)
                findViewById<RadioButton>(R.id.schedule_repeat_radio_three).setChecked(true)
                findViewById<TextView>(R.id.repeat_setting_checked).setText("每"+DateUtils.getWeekDay(beginYear,beginMonth,beginDay))
            }
        }
    }

    override fun initView() {

    }

    private fun handleBackClick(view: View) {
        if(initialRepeatState==repeatState){
            finish()
        }else{
            showExitDialog()
        }
    }


    /**
     * The screen closes only from the dialog's close callback, so unsaved changes are dropped just
     * when the user confirms there.
     */
    private fun showExitDialog() {
        exitDialog = ReminderSettingDialog(this)
        exitDialog?.setOnExitListener(object : CXAddSignOutDialog.OnExitListener {
            override fun onExit() {
                finish()
            }
        })
        exitDialog?.show()
    }
}

/*
 * Lets the user pick which reminder offsets apply to an entry. Nine checkboxes are restored from a
 * list handed in through the companion's start, kept consistent while the user edits, then written
 * back into that same list on save. start stores the caller's list in a static field before
 * launching for a result, so initData and buildReminderList both read and mutate the caller's own
 * list object. Option 1 excludes options 2 to 9, and option 9 carries a custom type and time
 * picked in a date dialog. Back arrow and system back both go through a confirmation dialog, while
 * the save label returns the list with RESULT_OK.
 */
package com.nortara.logistics.cuochi.commemoration.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import com.nortara.logistics.cuochi.commemoration.bean.RemindSettingBean
import unnamed.CXAddSignOutDialog
import com.nortara.logistics.cuochi.commemoration.dialog.CXCustomDateDialog
import unnamed.DateClickBinder
import unnamed.StatusBarHelper
import java.io.Serializable

class ReminderSettingActivity : BaseActivity() {

    /**
     * Custom reminder kind for option 9. It defaults to 1, is replaced from a saved type 9 entry
     * or by the date dialog, and becomes the third argument of the option 9 bean.
     */
    private var customType = 1
    /**
     * A new confirmation dialog is built and stored here on every back attempt.
     */
    private var exitDialog: CXAddSignOutDialog? = null
    /**
     * Custom reminder value for option 9, paired with customType. Both seed the date dialog, so
     * reopening it starts from the last choice.
     */
    private var customTime = 1
    private var customDateDialog: CXCustomDateDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_reminder_setting
    }

    override fun initView() {

    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun initData() {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "提醒设置"
        findViewById<TextView>(R.id.tv_right_title).text = " 保存 "
        // 加载定时设置列表
        if (remindSettingList != null) {
            // 列表中有数据，显示列表中已经设置的数据
            if (remindSettingList!!.size > 0) {
                // 先判断定时列表有多少个原始数据
                val alarmLength = remindSettingList!!.size
                // Each saved entry checks the box whose number equals its type, so several entries
                // give several checked boxes, and types outside 1 to 9 are skipped. The listeners
                // are attached only after this loop, so restoring does not trigger the exclusivity
                // rules: a saved list holding type 1 and type 3 leaves both checked.
                for (i in 0 until alarmLength) {
                    when (remindSettingList!![i].type) {
                        1 -> findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = true
                        2 -> findViewById<CheckBox>(R.id.reminder_setting_state2).isChecked = true
                        3 -> findViewById<CheckBox>(R.id.reminder_setting_state3).isChecked = true
                        4 -> findViewById<CheckBox>(R.id.reminder_setting_state4).isChecked = true
                        5 -> findViewById<CheckBox>(R.id.reminder_setting_state5).isChecked = true
                        6 -> findViewById<CheckBox>(R.id.reminder_setting_state6).isChecked = true
                        7 -> findViewById<CheckBox>(R.id.reminder_setting_state7).isChecked = true
                        8 -> findViewById<CheckBox>(R.id.reminder_setting_state8).isChecked = true
                        9 -> {
                            findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked = true
                            // Only the type 9 entry carries custom values. Its data becomes
                            // customTime, and its customType is kept for the dialog and for the
                            // next save.
                            customTime = remindSettingList!![i].data
                            customType = remindSettingList!![i].customType
                        }
                    }
                }
            } else {
                // An empty list, like a null one below, starts with option 1 checked.
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = true
            }
        } else {
            findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = true
        }

        val reminderTip =
            "提示：只有当您开启了" + resources.getString(R.string.app_name) +
                    "的系统通知，并且将" + resources.getString(R.string.app_name) + "加入了360手机助手、手机管家等管理软件的通知白名单，您才能收到日程提醒"
        findViewById<TextView>(R.id.reminder_setting_tip).text = reminderTip
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // The back arrow does not close directly; it shows the same confirmation dialog as the
            // system back key.
            showExitDialog()
        }
        //保存
        DateClickBinder.bind(findViewById(R.id.tv_right_title), object : DateClickBinder.ClickCallback {
            override fun onClick() {
                // Rebuilds the shared list from the boxes before reading it, so the result
                // reflects the current screen rather than what was loaded.
                buildReminderList()
                // With a null list, buildReminderList adds nothing and no result is set. An empty
                // list likewise finishes without setResult, so the caller gets the default result.
                if (remindSettingList != null) {
                    if (remindSettingList!!.size > 0) {
                        val intent = Intent()
                        // The list goes out as Serializable under the key remindSettingList. The
                        // caller also holds the same object, already updated in place.
                        intent.putExtra(
                            "remindSettingList",
                            remindSettingList as Serializable?
                        )
                        setResult(RESULT_OK, intent)
                    }
                }
                finish()
            }
        })
        // 定时内容监听  第一个选择不提醒
        findViewById<CheckBox>(R.id.reminder_setting_state1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking option 1 clears every other box. These changes come from code on views
                // that are not pressed, so their listeners return early and do not call
                // ensureDefaultChecked midway through.
                findViewById<CheckBox>(R.id.reminder_setting_state2).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state3).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state4).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state5).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state6).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state7).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state8).isChecked = false
                findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked = false
            } else {
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state2).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state2).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                // Any reminder offset rules out option 1, so checking this box clears it.
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state3).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state3).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state4).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state4).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state5).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state5).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state6).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state6).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state7).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state7).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state8).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state8).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        findViewById<CheckBox>(R.id.reminder_setting_state9).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!findViewById<CheckBox>(R.id.reminder_setting_state9).isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = false
            } else {
                // 全部取消时自动勾选不提醒
                ensureDefaultChecked()
            }
        }
        // Option 9 also has a click listener. It forces the box checked whatever the click
        // toggled, then opens a fresh date dialog seeded with customType and customTime.
        findViewById<CheckBox>(R.id.reminder_setting_state9).setOnClickListener {
            findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked = true
            customDateDialog = CXCustomDateDialog(this, customType, customTime)
            customDateDialog?.updateListener(object : CXCustomDateDialog.DateCallback{
                override fun onDatePicked(type: Int, time: Int) {
                    // The pick is stored only in the fields; it reaches the list when
                    // buildReminderList runs on save.
                    findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked = true
                    customTime = time
                    customType = type
                }

                override fun cancel() {
                    // Cancelling unchecks option 9 but leaves customType and customTime at their
                    // previous values.
                    findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked = false
                    ensureDefaultChecked()
                }

            })
            customDateDialog?.show()
        }
    }

    /**
     * Does not call the superclass, so the back key never closes the screen by itself; only the
     * dialog's onExit does.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // finish runs only when the dialog reports onExit. Otherwise the screen stays open with
        // its edits.
        exitDialog = CXAddSignOutDialog(this)
        exitDialog?.setOnExitListener(object : CXAddSignOutDialog.OnExitListener {
            override fun onExit() {
                finish()
            }

        })
        exitDialog?.show()
    }

    /**
     * 如果除“不提醒”外的选项都未勾选，则勾选“不提醒”
     */
    private fun ensureDefaultChecked() {
        // Reads the boxes at call time. If any of options 2 to 9 is still checked, option 1 is
        // left as it is.
        if (!findViewById<CheckBox>(R.id.reminder_setting_state2).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state3).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state4).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state5).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state6).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state7).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state8).isChecked && !findViewById<CheckBox>(
                R.id.reminder_setting_state9).isChecked) {
            findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked = true
        }
    }


    // 根据勾选状态重建提醒设置列表
    private fun buildReminderList() {
        // Clears and refills the caller's own list object in box order 1 to 9. If start was given
        // null, every add is skipped and the list stays null.
        remindSettingList?.clear()
        if (findViewById<CheckBox>(R.id.reminder_setting_state1).isChecked) {
            // Option 1 is stored with -1 as its value, set apart from the offsets below.
            remindSettingList?.add(RemindSettingBean(1, -1))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state2).isChecked) {
            remindSettingList?.add(RemindSettingBean(2,0))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state3).isChecked) {
            remindSettingList?.add(RemindSettingBean(3,5))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state4).isChecked) {
            remindSettingList?.add(RemindSettingBean(4,10))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state5).isChecked) {
            remindSettingList?.add(RemindSettingBean(5,30))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state6).isChecked) {
            remindSettingList?.add(RemindSettingBean(6,60))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state7).isChecked) {
            // Values here are computed: option 7 stores 24*60 = 1440, and option 8 stores 3*24*60
            // = 4320.
            remindSettingList?.add(RemindSettingBean(7,24*60))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state8).isChecked) {
            remindSettingList?.add(RemindSettingBean(8,3*24*60))
        }
        if (findViewById<CheckBox>(R.id.reminder_setting_state9).isChecked) {
            // Option 9 is the only entry built with three arguments, carrying the custom time and
            // type from the dialog or the loaded list.
            remindSettingList?.add(RemindSettingBean(9,customTime,customType))
        }
    }

    companion object {
        /**
         * Static, so it keeps the last list passed to start across instances until start is called
         * again.
         */
        private var remindSettingList: MutableList<RemindSettingBean>? = null
        fun start(activity: Activity, requestCode: Int, remindSettingList: MutableList<RemindSettingBean>?) {
            // Stores the reference, not a copy, so edits made on save are visible to the caller
            // through its own list.
            Companion.remindSettingList = remindSettingList
            // The request code is passed through unchanged, and the result arrives in the calling
            // activity's onActivityResult.
            activity.startActivityForResult(Intent(activity, ReminderSettingActivity::class.java), requestCode)
        }
    }
}

/*
 * Hosts a three-tab screen for adding a schedule, a birthday or a commemoration day, with one
 * fragment per tab kept in a fixed array. Callers store a tab type and an entry in static
 * companion fields and then start the activity. initData reads those fields to choose the first
 * tab. Each tab method swaps in its fragment through doOnTabSelected and hands it the stored
 * entry, creating an empty entry when none was given. The save button calls the save method of the
 * fragment for currentIndex. onDestroy clears the static fields.
 */
package com.nortara.logistics.cuochi.commemoration.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import com.nortara.logistics.cuochi.commemoration.bean.Birthday
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay
import com.nortara.logistics.cuochi.commemoration.bean.Schedule
import kotlinx.android.synthetic.main.activity_add.*
import unnamed.AddBirthdayFragment
import unnamed.AddCommemorationDayFragment
import unnamed.AddScheduleFragment
import unnamed.AlarmScheduler
import unnamed.CXAddSignOutDialog
import unnamed.DateClickBinder
import unnamed.FragmentSwitchHelper
import unnamed.StatusBarHelper
import unnamed.LocalStore
import unnamed.onCheckedChange

class AddActivity : BaseActivity() {
    /**
     * Slots are indexed 0 schedule, 1 birthday, 2 commemoration day; currentIndex and tabType use
     * the same numbering.
     */
    private val fragments = arrayOfNulls<Fragment>(3)
    private var drawable: Drawable? = null
    /**
     * Set only from FragmentSwitchHelper's return value; the tab methods and the save callback
     * cast it to the fragment type for currentIndex, so the two must stay in step.
     */
    private var currentFragment: Fragment? = null
    private var currentIndex = 0
    private var fragmentManager: FragmentManager? = null
    private var exitDialog: CXAddSignOutDialog? = null

    // Removes any fragments still held by the manager before the tabs are built
    private fun releaseFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment != null) {
                transaction.remove(fragment)
                transaction.detach(fragment)
            }
        }
        transaction.commitNow()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add
    }

    override fun initView() {

    }

    override fun initData() {
        // Both flags are written as true on every launch, before any fragment is shown.
        LocalStore.put("isFirst", true)
        LocalStore.put("isFirstTools", true)
        fragmentManager = supportFragmentManager
        // Clearing the manager first keeps fragments it still holds from sitting in the container
        // alongside the new instances that initFragments creates.
        releaseFragment()

        initFragments()

        StatusBarHelper.fitStatusBar(this, rl_top)
        StatusBarHelper.setLightStatusBar(this, true)

        tv_title.text = "添加日程"
        tv_right_title.text = " 保存 "

        drawable = resources.getDrawable(R.drawable.bg_3f9af4, null)
        // setCompoundDrawables draws with the drawable's current bounds, so without this call the
        // tab underline would have zero size.
        drawable?.setBounds(0, 0, drawable?.minimumWidth!!, drawable?.minimumHeight!!)

        iv_back.setOnClickListener {
            showExitDialog()
        }


        // Save goes to the visible tab; for example, on the birthday tab currentIndex is 1, so
        // AddBirthdayFragment.onSaveClick runs.
        DateClickBinder.bind(tv_right_title, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                when (currentIndex) {
                    0 -> (currentFragment as AddScheduleFragment).onSaveClicked()
                    1 -> (currentFragment as AddBirthdayFragment).onSaveClick()
                    2 -> (currentFragment as AddCommemorationDayFragment).confirmSave()
                }
            }
        })

        // Any unknown tab type falls back to the schedule tab
        when (tabType) {
            0 -> showScheduleTab()
            1 -> showBirthdayTab()
            2 -> showCommemorationDayTab()
            else -> showScheduleTab()
        }

        // Radio ids map to the same tab methods as tabType, so a user tap restyles the tabs and
        // swaps the fragment exactly as the initial selection did.
        add_radio_group.onCheckedChange { radioGroup: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.add_birthday -> showBirthdayTab()
                R.id.add_commemoration_day -> showCommemorationDayTab()
                R.id.add_schedule -> showScheduleTab()
            }
        }
    }

    /**
     * Order matters: doOnTabSelected must run before the cast below, because it is what makes
     * currentFragment the schedule fragment.
     */
    private fun showScheduleTab() {
        tv_title.text = "添加日程"
        add_schedule.isSelected = true
        add_schedule.isChecked = true
        add_schedule.setTypeface(null, Typeface.BOLD)
        add_birthday.setTypeface(null, Typeface.NORMAL)
        add_commemoration_day.setTypeface(null, Typeface.NORMAL)
        add_schedule.setCompoundDrawables(null, null, null, drawable)
        add_birthday.setCompoundDrawables(null, null, null, null)
        add_commemoration_day.setCompoundDrawables(null, null, null, null)
        doOnTabSelected(0)
        // The created entry is stored in the companion, so later switches back to this tab pass
        // the same object until onDestroy clears it.
        if (schedule == null) {
            schedule = AlarmScheduler.createEmptySchedule()
        }
        (currentFragment as AddScheduleFragment).setSchedule(schedule!!)
    }

    private fun showBirthdayTab() {
        tv_title.text = "创建生日"
        add_birthday.isSelected = true
        add_birthday.isChecked = true
        add_schedule.setTypeface(null, Typeface.NORMAL)
        add_birthday.setTypeface(null, Typeface.BOLD)
        add_commemoration_day.setTypeface(null, Typeface.NORMAL)
        add_schedule.setCompoundDrawables(null, null, null, null)
        add_birthday.setCompoundDrawables(null, null, null, drawable)
        add_commemoration_day.setCompoundDrawables(null, null, null, null)
        doOnTabSelected(1)
        if (birthday == null) {
            birthday = AlarmScheduler.createEmptyBirthday()
        }
        (currentFragment as AddBirthdayFragment).setBirthday(birthday!!)
    }

    private fun showCommemorationDayTab() {
        tv_title.text = "创建纪念日"
        add_commemoration_day.isSelected = true
        add_commemoration_day.isChecked = true
        add_schedule.setTypeface(null, Typeface.NORMAL)
        add_birthday.setTypeface(null, Typeface.NORMAL)
        add_commemoration_day.setTypeface(null, Typeface.BOLD)
        add_schedule.setCompoundDrawables(null, null, null, null)
        add_birthday.setCompoundDrawables(null, null, null, null)
        add_commemoration_day.setCompoundDrawables(null, null, null, drawable)
        doOnTabSelected(2)
        if (commemorationDay == null) {
            commemorationDay = AlarmScheduler.createEmptyCommemorationDay()
        }
        (currentFragment as AddCommemorationDayFragment).setCommemorationDay(commemorationDay!!)
    }


    /**
     * The fragment for position is placed in add_frame and the helper's result becomes
     * currentFragment; currentIndex is updated afterwards so the save callback reads the new tab.
     */
    private fun doOnTabSelected(position: Int) {
        currentFragment = FragmentSwitchHelper.replaceFragment(
            supportFragmentManager,
            currentFragment,
            fragments[position],
            R.id.add_frame,
            position.toLong(),
            false
        )
        currentIndex = position
    }

    private fun initFragments() {
        fragments[0] = AddScheduleFragment()
        fragments[1] = AddBirthdayFragment()
        fragments[2] = AddCommemorationDayFragment()
    }

    /**
     * A new dialog is built on each call; only its exit callback finishes the activity, so
     * dismissing it keeps the screen open.
     */
    private fun showExitDialog() {
        exitDialog = CXAddSignOutDialog(this)
        exitDialog?.setOnExitListener(object : CXAddSignOutDialog.OnExitListener {
            override fun onExit() {
                finish()
            }
        })
        exitDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment the manager holds, so whichever fragment started
        // the request receives it; with no fragments nothing runs.
        if (supportFragmentManager.fragments.size > 0) {
            val list = supportFragmentManager.fragments
            for (fragment in list) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Resetting the static fields means the next launch starts on the schedule tab with fresh
     * empty entries unless a start method sets them again.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A rotation builds the screen again from these fields, so they stay until it finishes.
        if (isChangingConfigurations) return
        tabType = 0
        schedule = null
        birthday = null
        commemorationDay = null
    }

    companion object {
        /**
         * These are static and are shared by every instance; the start methods write them before
         * startActivity so that initData sees them.
         */
        private var tabType = 0
        private var schedule: Schedule? = null
        private var birthday: Birthday? = null
        private var commemorationDay: CommemorationDay? = null

        /**
         * tabType is set independently of the entry; startSchedule with tabType 1 opens the
         * birthday tab, and the stored schedule is used only once the schedule tab is selected.
         */
        fun startSchedule(activity: Activity, tabType: Int, schedule: Schedule) {
            Companion.tabType = tabType
            Companion.schedule = schedule
            activity.startActivity(Intent(activity, AddActivity::class.java))
        }

        fun startBirthday(activity: Activity, tabType: Int, birthday: Birthday) {
            Companion.tabType = tabType
            Companion.birthday = birthday
            activity.startActivity(Intent(activity, AddActivity::class.java))
        }

        /**
         * Same pattern as the other start methods: stores the tab type and the commemoration day,
         * then launches with an Intent that carries no extras.
         */
        fun startCommemorationDay(
            activity: Activity,
            tabType: Int,
            commemorationDay: CommemorationDay
        ) {
            Companion.tabType = tabType
            Companion.commemorationDay = commemorationDay
            activity.startActivity(Intent(activity, AddActivity::class.java))
        }
    }
}

/*
 * The main screen: four tabs (parcels, commemoration days, dustbin, mine) shown one at a time in
 * main_container through FragmentSwitchHelper. The open_tab extra (OPEN_TAB_ALARM from a reminder)
 * opens the commemoration tab.
 */
package com.nortara.logistics.cuochi.acvitity

import android.content.Intent
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import unnamed.AlarmScheduler
import unnamed.CommemorationDayFragment
import unnamed.DustbinFragment
import unnamed.FragmentSwitchHelper
import unnamed.HomeFragment
import unnamed.MineFragment

class MainActivity : BaseActivity() {
    private val fragments: Array<Fragment> = arrayOf(HomeFragment(), CommemorationDayFragment(), DustbinFragment(), MineFragment())
    private val tabIds = intArrayOf(R.id.rb_main_home, R.id.rb_main_commemoration, R.id.rb_main_dustbin, R.id.rb_main_mine)
    private var currentFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        findViewById<RadioGroup>(R.id.rg_main_tabs).setOnCheckedChangeListener { _, checkedId ->
            showTab(tabIds.indexOf(checkedId))
        }
    }

    override fun initData() {
        // Tabs a rotation restores are used again, starting from the one that was showing.
        fragments.indices.forEach { i -> supportFragmentManager.findFragmentByTag(FragmentSwitchHelper.makeSwitcherTag(R.id.main_container, i.toLong()))?.let { fragments[i] = it } }
        currentFragment = supportFragmentManager.fragments.firstOrNull { it.id == R.id.main_container && !it.isHidden }
        openTab(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openTab(intent)
    }

    private fun openTab(intent: Intent) {
        val tab = if (intent.getIntExtra(AlarmScheduler.OPEN_TAB_KEY, 0) == AlarmScheduler.OPEN_TAB_ALARM) 1 else 0
        findViewById<RadioGroup>(R.id.rg_main_tabs).check(tabIds[tab])
    }

    private fun showTab(position: Int) {
        currentFragment = FragmentSwitchHelper.replaceFragment(
            supportFragmentManager, currentFragment, fragments[position], R.id.main_container, position.toLong(), false
        )
    }
}

/*
 * Says that the dustbin has been emptied.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import com.nortara.logistics.cuochi.R

/**
 * The only wired control is tv_sure, and a tap on it just closes the dialog. The ?. call leaves it
 * unwired if the layout lacks that view.
 */
class DustbinClearedDialog(activity: Activity) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_dustbin_cleared

    override fun initView() {
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener { dismiss() }
    }
}

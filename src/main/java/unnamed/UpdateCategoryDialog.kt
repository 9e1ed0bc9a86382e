/*
 * Renames a custom category; a blank name is not taken, confirming hands the renamed category on.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.commemoration.bean.CategorySettingBean

class UpdateCategoryDialog(activity: Activity, private val category: CategorySettingBean) : BaseDialog(activity) {
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_custom_category

    override fun initView() {
        // The !! fails at once if the layout lacks this input, which the confirm handler below
        // relies on.
        val input = findViewById<EditText>(R.id.custom_category_input_nickname)!!
        // The current name is prefilled, so confirming unchanged text keeps it.
        input.setText(category.data)
        findViewById<TextView>(R.id.custom_category_cancel)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.custom_category_complete)?.setOnClickListener {
            // The text is trimmed first, so "  " counts as empty and "  Work " is stored as
            // "Work".
            val name = input.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入类别")
                return@setOnClickListener
            }
            // category is changed in place before the listener is told, so the caller's object
            // already holds the new name even when no listener is set.
            category.data = name
            listener?.onConfirm(category)
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm(category: CategorySettingBean)
    }
}

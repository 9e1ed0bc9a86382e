/*
 * Base of the app's own dialogs: shows getLayoutId() at getWidthRatio() of the screen width with
 * getDimAmount() behind it, then runs initView(). The getEnterAnimator() a subclass gives plays on
 * the content when the dialog shows.
 */
package unnamed

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.nortara.logistics.cuochi.R

abstract class BaseDialog(context: Context) : AppCompatDialog(context, R.style.BaseNewDialog) {
    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun getWidthRatio(): Float = 0.8f

    open fun getDimAmount(): Float = 0.5f

    open fun getEnterAnimator(): AnimatorSet? = null

    open fun getExitAnimator(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.apply {
            setLayout((context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(getDimAmount())
        }
        initView()
    }

    override fun onStart() {
        super.onStart()
        val content = findViewById<View>(android.R.id.content) ?: return
        getEnterAnimator()?.apply {
            setTarget(content)
            start()
        }
    }
}

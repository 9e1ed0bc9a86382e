/*
 * Base of the tab and form fragments: inflates getLayoutId(), then runs onViewCreated(),
 * initViews() and initData(); destroyView() runs when the view goes. Each subclass keeps its own
 * view cache and looks it up under its own name, so each of those names is declared here.
 */
package unnamed

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    open fun onViewCreated() {}

    open fun initViews() {}

    open fun initData() {}

    open fun destroyView() {}

    open fun clearViews() {}

    open fun clearViewCache() {}

    open fun clearFindViewByIdCache() {}

    open fun findView(viewId: Int): View? = view?.findViewById(viewId)

    open fun findViewCached(id: Int): View? = findView(id)

    open fun findCachedView(viewId: Int): View? = findView(viewId)

    open fun findCachedViewById(resid: Int): View? = findView(resid)

    open fun findViewById(i: Int): View? = findView(i)

    fun getHostActivity(): Activity = requireActivity()

    fun getContentView(): View? = view

    fun setUnderline(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setupTopBar(topBar: View) = GuideHelper.fitStatusBar(requireActivity(), topBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
        initViews()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyView()
    }
}

/**
 * A form fragment that subscribes to EventBus itself and loads its form in onViewCreated(); its
 * initData() is only a stub, so it is not run.
 */
abstract class AbstractEventFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreated()
        initViews()
    }
}

/** A fragment with a view model: created by createViewModel(), then onInitView() and observeViewModel(). */
abstract class BaseVMFragment<VM : androidx.lifecycle.ViewModel> : BaseFragment() {
    var viewModel: VM? = null

    abstract fun createViewModel(): VM

    open fun onInitView() {}

    open fun observeViewModel() {}

    override fun onViewCreated() {
        viewModel = createViewModel()
        onInitView()
        observeViewModel()
    }
}

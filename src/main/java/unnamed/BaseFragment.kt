/*
 * Base of the tab and form fragments: inflates getLayoutId(), then runs initView() and initData();
 * destroyView() runs when the view goes. Each subclass keeps its own view cache behind
 * findCachedViewById().
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    open fun destroyView() {}

    open fun clearFindViewByIdCache() {}

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun setUnderline(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setupTopBar(topBar: View) = StatusBarHelper.fitStatusBar(requireActivity(), topBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyView()
    }
}

/**
 * A form fragment that subscribes to EventBus itself and loads its form in initView(); its
 * initData() is only a stub, so it is not run.
 */
abstract class AbstractEventFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
}

/** A fragment with a view model: created by createViewModel(), then onInitView() and observeViewModel(). */
abstract class BaseVMFragment<VM : androidx.lifecycle.ViewModel> : BaseFragment() {
    var viewModel: VM? = null

    abstract fun createViewModel(): VM

    open fun onInitView() {}

    open fun observeViewModel() {}

    override fun initView() {
        viewModel = createViewModel()
        onInitView()
        observeViewModel()
    }
}

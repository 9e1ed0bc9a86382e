/*
 * Home screen for looking up a parcel number that is typed in, scanned with the camera, or read
 * from a chosen image, and for listing stored parcels whose delivery status is 2. Each query goes
 * to MainViewModel.getExpressage. The resulting state comes back through the LiveData observed in
 * observeViewModel to handleQueryState, which saves the result to FastmailStore, clears the input
 * and opens the detail screen. Scan and picture results arrive in onActivityResult and go through
 * a number dialog before any query. The list is rebuilt from FastmailStore on each onResume, so
 * results saved during a query show up on return.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import cn.bingoogolapple.qrcode.zxing.ZXingView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.acvitity.ExpressCallActivity
import com.nortara.logistics.cuochi.acvitity.ExpressDetailActivity
import com.nortara.logistics.cuochi.acvitity.ScanActivity
import com.nortara.logistics.cuochi.acvitity.SelectPictureActivity
import com.nortara.logistics.cuochi.bean.Result
import com.nortara.logistics.cuochi.bean.UIState
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseVMFragment<MainViewModel>() {

    companion object {
        const val REQUEST_SCAN = 1001
        const val BEIAN_URL = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        const val REQUEST_SELECT_PICTURE = 1002
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onInitView() {
        setupListeners()
        setupRecyclerView()
    }

    override fun createViewModel(): MainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

    override fun observeViewModel() {
        // Bound to the view, so each new view replaces the observer. A newly active observer also
        // receives the value the LiveData already holds, so the initial UIState also reaches
        // handleQueryState.
        viewModel!!.getUiState().observe(viewLifecycleOwner) { state -> handleQueryState(state) }
    }

    private fun setupListeners() {
        ClickHelper.click(tv_query) { handleQueryClick() }
        ClickHelper.click(iv_xcsmmd) { openScanner() }
        ClickHelper.click(iv_sbtptxm) { openImageScanner() }
        ClickHelper.click(iv_call) { startActivity<ExpressCallActivity>() }
        underline(ll_beian)
        ClickHelper.click(ll_beian) { openBeianWebPage() }
    }

    private fun setupRecyclerView() {
        rcv_fastmail.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(8f)))
        rcv_fastmail.setLayoutManager(LinearLayoutManager(requireActivity()))
        val expressAdapter = ExpressAdapter().apply {
            setEmptyView(R.layout.empty_view)
            // A cache click opens the detail screen with needReq false, while the request click
            // below passes true.
            setOnItemCacheClickListener { adapter, _, pos ->
                val result = adapter.getItem(pos) as Result
                openDetail(result.number, false)
            }
            setOnItemRequestClickListener { adapter, _, pos ->
                val result = adapter.getItem(pos) as Result
                openDetail(result.number, true)
            }
        }
        rcv_fastmail.setAdapter(expressAdapter)
        // The adapter is kept in this field for updateDeliveredList, which uses a safe call
        // because the field stays null until onInitView runs.
        adapter = expressAdapter
    }

    private fun handleQueryClick() {
        val number = edt_fastmail_number.text.toString()
        // Only empty text is rejected, so a number made only of spaces is still sent to the query.
        if (number.isEmpty()) {
            ToastUtils.showShort("请输入快递单号")
        } else {
            viewModel!!.getExpressage(number)
        }
    }

    private fun handleQueryState(state: UIState) {
        // An error shows a dialog and returns early, so nothing is stored and the input keeps its
        // text.
        if (state.onError) {
            ErrorDialog(requireActivity()).show()
            viewModel!!.getUiState().value = UIState()
            return
        }
        // A state without data or without a result, such as one carrying no response, ends here
        // with no side effects.
        val result = state.data?.result ?: return
        FastmailStore.INSTANCE.add(result)
        edt_fastmail_number.setText("")
        openDetail(result.number, false)
        // Handled once: a new view gets the empty state, not this result again.
        viewModel!!.getUiState().value = UIState()
    }

    private fun openScanner() {
        PermissionHelper.request(requireActivity(), 1, PermissionHelper.cameraPermission()) {
            startActivityForResult(Intent(requireActivity(), ScanActivity::class.java),
                REQUEST_SCAN)
        }
    }

    private fun openImageScanner() {
        PermissionHelper.request(requireActivity(), 5, PermissionHelper.storagePermission()) {
            startActivityForResult(Intent(requireActivity(), SelectPictureActivity::class.java),
                REQUEST_SELECT_PICTURE)
        }
    }

    private fun openBeianWebPage() {
        WebPageLauncher.open(requireContext(), BEIAN_URL, "备案", 1)
    }

    private fun openDetail(number: String, needReq: Boolean) {
        startActivity(Intent(requireActivity(), ExpressDetailActivity::class.java)
            .putExtra("number", number)
            .putExtra("needReq", needReq))
    }

    private var adapter: ExpressAdapter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an Intent are ignored, and unknown request codes
        // return from the else branch.
        if (resultCode != RESULT_OK || data == null) return
        val result = when (requestCode) {
            // A missing extra becomes an empty string, which handleScanResult treats as a failed
            // read.
            REQUEST_SCAN -> data.getStringExtra("scanResult") ?: ""
            REQUEST_SELECT_PICTURE -> {
                val path = data.getStringExtra("imageUri") ?: ""
                vibrateOnce()
                ZXingView.decode(path) ?: ""
            }
            else -> return
        }
        handleScanResult(result)
    }

    private fun handleScanResult(content: String) {
        // A non-empty read opens a prefilled dialog whose confirm runs the query. An empty read
        // opens a blank dialog with no confirm listener set here.
        if (content.isNotEmpty()) {
            showNumberInputDialog(content)
        } else {
            NumberInputDialog(requireActivity(), "", false).show()
        }
    }

    private fun showNumberInputDialog(number: String) {
        NumberInputDialog(requireActivity(), number, true).apply {
            setOnConfirmListener(object : NumberInputDialog.OnConfirmListener {
                override fun onConfirm(number: String) {
                    viewModel!!.getExpressage(number)
                }
            })
        }.show()
    }

    override fun onResume() {
        super.onResume()
        updateDeliveredList()
    }

    fun updateDeliveredList() {
        // For example, stored entries with statuses 1, 2 and 2 produce two rows.
        val deliveredList = FastmailStore.getFastmailList().filter { it.deliverystatus == 2 }
        adapter?.setList(deliveredList)
    }

    private fun vibrateOnce() {
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The argument is the vibration length in milliseconds.
        vibrator.vibrate(200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

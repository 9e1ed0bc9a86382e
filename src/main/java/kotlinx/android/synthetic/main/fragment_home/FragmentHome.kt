/* Views of fragment_home, in place of the retired kotlinx.android.synthetic. */
package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nortara.logistics.cuochi.R

/**
 * Throws when the fragment has no view yet or has lost it; each access searches fragment_home
 * again rather than caching the result.
 */
private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

/**
 * All getters here go through find, so they share its rule about when the view exists.
 */
val Fragment.tv_query: TextView get() = find(R.id.tv_query)
val Fragment.iv_xcsmmd: ImageView get() = find(R.id.iv_xcsmmd)
val Fragment.iv_sbtptxm: ImageView get() = find(R.id.iv_sbtptxm)
val Fragment.iv_call: ImageView get() = find(R.id.iv_call)
val Fragment.ll_beian: LinearLayout get() = find(R.id.ll_beian)
val Fragment.rcv_fastmail: RecyclerView get() = find(R.id.rcv_fastmail)
val Fragment.edt_fastmail_number: EditText get() = find(R.id.edt_fastmail_number)

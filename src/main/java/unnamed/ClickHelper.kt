/*
 * Binds a click on a view to a no-argument action.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup

object ClickHelper {
    @JvmStatic
    fun click(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}

/** Reports each change of a radio group's checked button. */
fun RadioGroup.onCheckedChange(listener: (RadioGroup?, Int) -> Unit) =
    setOnCheckedChangeListener { group, checkedId -> listener(group, checkedId) }

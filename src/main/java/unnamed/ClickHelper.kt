/*
 * Binds a click on a view to a no-argument action; click, bindClick, bind and setOnClick are the names its
 * callers use for it.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup

object ClickHelper {
    @JvmStatic
    fun click(view: View, action: () -> Unit) = view.setOnClickListener { action() }

    @JvmStatic
    fun bindClick(view: View, action: () -> Unit) = click(view, action)

    @JvmStatic
    fun bind(view: View, action: () -> Unit) = click(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = click(view, action)
}

/** Reports each change of a radio group's checked button. */
fun RadioGroup.onCheckedChange(listener: (RadioGroup?, Int) -> Unit) =
    setOnCheckedChangeListener { group, checkedId -> listener(group, checkedId) }

object CheckedChangeHelper {
    fun collectCheckedChanges(group: RadioGroup, listener: (RadioGroup?, Int) -> Unit) = group.onCheckedChange(listener)
}

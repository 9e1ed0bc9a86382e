/* Views of dialog_custom_date, in place of the retired kotlinx.android.synthetic. */
package kotlinx.android.synthetic.main.dialog_custom_date

import android.app.Dialog
import android.widget.RadioButton
import com.nortara.logistics.cuochi.R

/**
 * Each getter searches the dialog's content on every access, so these are only usable once
 * dialog_custom_date is set as its content.
 */
val Dialog.custom_date_minutes: RadioButton get() = findViewById(R.id.custom_date_minutes)
val Dialog.custom_date_hour: RadioButton get() = findViewById(R.id.custom_date_hour)
val Dialog.custom_date_day: RadioButton get() = findViewById(R.id.custom_date_day)

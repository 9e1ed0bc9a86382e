/* Views of activity_add, in place of the retired kotlinx.android.synthetic. */
package kotlinx.android.synthetic.main.activity_add

import android.app.Activity
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortara.logistics.cuochi.R

/**
 * Each getter looks the view up again on every access, with no caching, and fails if the current
 * layout has no view with that id; use these only after activity_add is set.
 */
val Activity.rl_top: RelativeLayout get() = findViewById(R.id.rl_top)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_right_title: TextView get() = findViewById(R.id.tv_right_title)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
/**
 * The three buttons below belong to this group; reading them through the group's checked id picks
 * the kind of entry to add.
 */
val Activity.add_radio_group: RadioGroup get() = findViewById(R.id.add_radio_group)
val Activity.add_birthday: RadioButton get() = findViewById(R.id.add_birthday)
val Activity.add_commemoration_day: RadioButton get() = findViewById(R.id.add_commemoration_day)
val Activity.add_schedule: RadioButton get() = findViewById(R.id.add_schedule)

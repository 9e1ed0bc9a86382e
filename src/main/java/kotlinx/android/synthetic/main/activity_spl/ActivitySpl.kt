/* Views of activity_spl, in place of the retired kotlinx.android.synthetic. */
package kotlinx.android.synthetic.main.activity_spl

import android.app.Activity
import com.airbnb.lottie.LottieAnimationView
import com.nortara.logistics.cuochi.R

val Activity.lav: LottieAnimationView get() = findViewById(R.id.lav)

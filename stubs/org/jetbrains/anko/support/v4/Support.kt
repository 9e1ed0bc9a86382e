/* Stand-in for Anko's support-fragment startActivity (Anko is not served). */
package org.jetbrains.anko.support.v4

import android.content.Intent
import androidx.fragment.app.Fragment

inline fun <reified T : android.app.Activity> Fragment.startActivity() =
    startActivity(Intent(requireActivity(), T::class.java))

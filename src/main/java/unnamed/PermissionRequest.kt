/*
 * Asks for runtime permissions on behalf of a fragment and reports once whether all were granted.
 * The system's answer arrives in a small child fragment that this adds for the request.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequest(private val fragment: Fragment) {
    class Result(@JvmField val granted: Boolean)

    fun interface Callback {
        fun onResult(result: Result)
    }

    /**
     * This is empty until permissions() is called. With no names, the all-check in onResult is
     * true, so the callback reports granted at once and nothing is asked.
     */
    private var names: Array<out String> = emptyArray()

    /**
     * Returns this so the calls chain, as PermissionRequest(f).permissions(CAMERA).onResult { ...
     * }.
     */
    fun permissions(vararg names: String) = apply { this.names = names }

    fun onResult(callback: Callback) {
        val context = fragment.requireContext()
        if (names.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(Result(true))
            return
        }
        val asker = Asker()
        asker.names = names
        asker.callback = callback
        // commitNow runs the transaction before it returns, and Asker reads names and callback in
        // onCreate. Both must therefore be set before the commit.
        fragment.childFragmentManager.beginTransaction().add(asker, "permission_request").commitNow()
    }

    class Asker : Fragment() {
        var names: Array<out String> = emptyArray()
        var callback: Callback? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(names.map { it }.toTypedArray(), 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // The result is granted only when the array is non-empty and every entry is granted.
            // An empty array, as from an interrupted request, reports false, and requestCode is
            // not checked.
            callback?.onResult(Result(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }))
            // Asker removes itself once it has answered. commitAllowingStateLoss lets the removal
            // go through even after the host has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}

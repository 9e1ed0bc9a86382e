/*
 * Opens WebActivity with the url, title and type extras it reads. An agreement key (such as
 * "privacy_user_agreement") is passed on as the url; WebActivity resolves it from the cached URLs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.nortara.logistics.cuochi.web.WebActivity

object WebPageLauncher {
    @JvmStatic
    fun open(context: Context, url: String, title: String, type: Int = 0) {
        context.startActivity(
            Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title).putExtra("type", type)
        )
    }

    /** The Java callers' form: mask bit 8 leaves type at its default 0. */
    @JvmStatic
    fun launchDefault(launcher: WebPageLauncher, context: Context, url: String, title: String, type: Int, mask: Int, marker: Any?) =
        launcher.open(context, url, title, if (mask and 8 != 0) 0 else type)
}

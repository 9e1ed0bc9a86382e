/*
 * The app's version name, device id and install channel, and the settings store started from a
 * receiver; read from the system for the feedback form, the about page and the analytics start.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.nortara.logistics.cuochi.base.BaseApp
import com.tencent.mmkv.MMKV

object AppInfo {
    @JvmStatic
    fun getVersionName(): String? =
        BaseApp.CONTEXT.packageManager.getPackageInfo(BaseApp.CONTEXT.packageName, 0).versionName
}

class DeviceInfo {
    /** The maker's brand name of this device, such as "vivo". */
    fun getBrand(context: Context): String = Build.BRAND

    companion object {
        @JvmField
        val INSTANCE = DeviceInfo()

        /** The channel the build names in its UMENG_CHANNEL meta-data, if any. */
        fun getChannel(context: Context): String? = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_CHANNEL")

        @SuppressLint("HardwareIds")
        fun getDeviceId(): String = Settings.Secure.getString(BaseApp.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}

object StringUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)
}

/** Makes sure the key-value store is ready when a broadcast starts the process. */
class AppConfig private constructor(private val context: Context) {
    fun init() {
        MMKV.initialize(context)
    }

    companion object {
        @JvmStatic
        fun get(context: Context) = AppConfig(context.applicationContext)
    }
}

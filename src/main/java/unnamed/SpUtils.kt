/*
 * Int settings of the alarms (next ids, alarm style), kept in the app's key-value store.
 */
package unnamed

object SpUtils {
    @JvmStatic
    fun getInt(key: String): Int = AppLogout.getInt(key)

    @JvmStatic
    fun putInt(key: String, value: Int) = AppLogout.putInt(key, value)
}

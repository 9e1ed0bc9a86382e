/*
 * Starts a StringBuilder with a text; of, create and newBuilder are its callers' names for it.
 */
package unnamed

object StringBuilderUtils {
    @JvmStatic
    fun of(text: String): StringBuilder = StringBuilder(text)

    @JvmStatic
    fun create(text: String): StringBuilder = of(text)

    @JvmStatic
    fun newBuilder(text: String): StringBuilder = of(text)
}

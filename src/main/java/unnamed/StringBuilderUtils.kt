/*
 * Starts a StringBuilder with a text.
 */
package unnamed

object StringBuilderUtils {
    @JvmStatic
    fun of(text: String): StringBuilder = StringBuilder(text)
}

package unnamed

object ListHelper {
    /** The items joined with commas, or null when there are none. */
    fun joinOrNull(list: List<String>): String? = if (list.isEmpty()) null else list.joinToString(",")
}

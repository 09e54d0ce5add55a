package unnamed

/**
 * Text helpers.
 */
object StringUtil {

    /** A search keyword without outer blanks, inner runs of blanks made one space. */
    fun cleanKeyword(s: String): String = s.trim().replace(Regex("\\s+"), " ")
}

// Stand-in for the maker's string-hiding helper. The given code hides its own strings behind it;
// this hands each argument back unchanged and decodes nothing (see README, "Stand-ins").
package unnamed

object TextUtil {
    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun format(text: String): String = text
}

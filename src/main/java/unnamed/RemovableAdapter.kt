package unnamed

/**
 * An adapter whose rows can be taken out one by one (a swipe in the list).
 */
interface RemovableAdapter {

    fun removeItemAt(position: Int)
}

package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Named app events, delivered on the main thread to the observers whose owners are not yet destroyed.
 */
object EventBus {

    /** Home's locate request: 1 = go locate, anything else = its toast. */
    const val LOCATION = "event_location"
    /** The current city changed. */
    const val CITY = "event_city"
    /** A home or commute route was saved (its route type) or removed (-1 home, -2 commute). */
    const val ROUTE = "event_route"
    /** A collected route changed (a Bundle with the route). */
    const val COLLECT = "event_collect"

    private class Entry(val observer: (Any) -> Unit)

    private val observers = mutableMapOf<String, MutableList<Entry>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> observe(name: String, owner: LifecycleOwner, observer: (T) -> Unit) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val entry = Entry(observer as (Any) -> Unit)
        observers.getOrPut(name) { mutableListOf() }.add(entry)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers[name]?.remove(entry)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun post(name: String, value: Any) {
        val deliver = Runnable { observers[name]?.toList()?.forEach { it.observer(value) } }
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run()
        else Handler(Looper.getMainLooper()).post(deliver)
    }
}

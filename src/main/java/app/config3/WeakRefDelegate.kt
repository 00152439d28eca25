package app.config3

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property held only weakly: reading it gives null once its value has been collected.
 */
class WeakRefDelegate<T : Any>(initial: T? = null) : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }

    companion object {
        /** A delegate that holds nothing yet. */
        fun <T : Any> create(): WeakRefDelegate<T> = WeakRefDelegate()
    }
}

package app.config3

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds its value through a [WeakReference], so that it doesn't keep the value
 * (a dialog, a view) alive. It reads null once the value has been collected.
 */
class WeakRefDelegate<T> : ReadWriteProperty<Any?, T?> {
    private var reference: WeakReference<T>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }

    companion object {
        /** A delegate that holds nothing yet. */
        fun <T> create(): WeakRefDelegate<T> = WeakRefDelegate()
    }
}

/** A new [WeakRefDelegate]. */
fun <T : Any> weak(): ReadWriteProperty<Any?, T?> = WeakRefDelegate()

/** Same as [weak]. */
fun <T : Any> weakRefs(): ReadWriteProperty<Any?, T?> = weak()

package app.config3

import kotlin.properties.ReadWriteProperty

/** A new [WeakRefDelegate]. */
fun <T : Any> weak(): ReadWriteProperty<Any?, T?> = WeakRefDelegate()

/** Same as [weak]. */
fun <T : Any> weakRefs(): ReadWriteProperty<Any?, T?> = weak()

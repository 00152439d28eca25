/*
 * Supplies the same constant timestamp every time it is invoked, as a callable returning Long.
 */
package com.welrora.vision.internal

object FallbackTimestampSupplier : () -> Long {
    override fun invoke(): Long {
        return 9900L
    }

}

/*
 * Invoked as a callback, it records a right scroll via CarouselTracker.
 */
package app.accounts

import app.transaction.analytics.CarouselTracker

internal object ConfirmAction : () -> Unit {
    override fun invoke() {
        CarouselTracker.trackScrolledRight()
    }
}

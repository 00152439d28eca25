/*
 * Invoked as a callback, it records a left scroll via CarouselTracker.
 */
package app.accounts

import app.transaction.analytics.CarouselTracker

internal object DismissAction : () -> Unit {
    override fun invoke() {
        CarouselTracker.trackScrolledLeft()
    }
}

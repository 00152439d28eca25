/*
 * A lambda that accepts an AccountEvent.ErrorEvent and does nothing with it.
 */
package app.payment.ui2

import model3.AccountEvent

internal val NoOpConsumer: (AccountEvent.ErrorEvent) -> Unit = {}

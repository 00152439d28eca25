/*
 * Answers whether SessionManager reports an active user session, checking again on each call.
 */
package app.strings

import app.strings.SessionManager

object EnabledFlagSupplier : () -> Boolean {

    override fun invoke(): Boolean =
        SessionManager.hasActiveUserSession()
}

/*
 * A suspending call to CardBlockSuccessTracker.logBlockSuccess, so it must be called from a
 * coroutine.
 */
package app.screens2

import app.cardmanagement.CardBlockSuccessTracker

suspend fun UnnamedLaunchedEffect() {
    CardBlockSuccessTracker.logBlockSuccess()
}

/*
 * Calls KycIncomingTransactionFrequencyTracker.showScreen; being suspend, it must run in a
 * coroutine.
 */
package app.navigation15

import app.onboarding.kyc.KycIncomingTransactionFrequencyTracker

suspend fun RoutePLaunchEffect() {
    KycIncomingTransactionFrequencyTracker.showScreen()
}

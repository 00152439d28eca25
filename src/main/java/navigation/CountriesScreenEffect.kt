/*
 * Suspending wrapper that reports the countries screen through KycAdditionalNationalitiesTracker.
 */
package navigation

import app.onboarding.kyc.KycAdditionalNationalitiesTracker

internal suspend fun showCountriesScreenEffect() {
    KycAdditionalNationalitiesTracker.showCountriesScreen()
}

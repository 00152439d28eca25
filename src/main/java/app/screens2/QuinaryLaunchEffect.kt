/*
 * Records the overview analytics event when a launch effect calls it.
 */
package app.screens2

import app.analytics.screens.Psd2ConsentAnalytics

suspend fun QuinaryLaunchEffect() {
    Psd2ConsentAnalytics.trackPsd2Overview()
}

/*
 * Titles the screen from StringLookup and tracks an info event on start. A submit first validates
 * the settings adapter. Only a passing validation attaches the controller to its host and then
 * tracks continue.
 */
package app.location.ui

import app.analytics.fixedterm.AmountScreenAnalytics
import app.consent.state
import app.dialog5.RedirectUriBuilder
import app.format2.DecimalFieldAdapter
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import screen.BaseScreen

class LocationSettingsController(
  val config: app.consent.Screen.AmountRangeStep,
  val settings: DecimalFieldAdapter,
  override val host: LocationSettingsController.Host,
  redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(host, redirectUriBuilder) {

  override val title: String = StringLookup.get(13401)

  override fun onStart() {
    AmountScreenAnalytics.trackInfo()
  }

  fun submitIfAllowed() {
    // When validation fails, nothing is attached or tracked, so the screen stays as it is.
    val allFieldsAreValid = settings.validateCurrent()
    if (allFieldsAreValid) {
      host.onAttach(this)
      AmountScreenAnalytics.trackContinue()
    }
  }

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener
}

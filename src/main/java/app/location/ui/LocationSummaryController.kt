/*
 * Hands control back to its Host without any validation step. The two attach paths differ only in
 * whether a continue event is tracked afterwards, while start tracks an info event and cancel
 * reports the controller destroyed.
 */
package app.location.ui

import app.analytics.fixedterm.RequirementsAnalytics
import app.consent.state
import app.dialog5.RedirectUriBuilder
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen

class LocationSummaryController(
  val config: app.consent.Screen.AmountRangeStep,
  override val host: LocationSummaryController.Host,
  redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(host, redirectUriBuilder) {

  override val title: String = StringLookup.get(13363)

  override fun onStart() {
    RequirementsAnalytics.trackInfo()
  }

  fun submitResult() {
    // Attaches first and then tracks continue, matching the order used by the other step
    // controllers.
    host.onAttach(this)
    RequirementsAnalytics.trackContinue()
  }

  /**
   * Hands the screen back to the host without tracking continue.
   */
  fun retry() {
    host.onAttach(this)
  }

  fun cancel() {
    host.onViewModelDestroyed(this)
  }

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener
}

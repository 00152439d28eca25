/*
 * Drives a form backed by a LocationStatus. A submit attaches the controller to the host and
 * tracks continue only when the status reports enabled. A BankAccount can prefill the account
 * name, number and branch code fields, and each field is validated right after it is set, so its
 * error state reflects the new value. cancel reports the controller destroyed to the host.
 */
package app.location.ui

import app.analytics.fixedterm.NominatedAccountAnalytics
import app.consent.state
import app.data.raw.BankAccount
import app.dialog5.RedirectUriBuilder
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen
import status.LocationStatus

class LocationStatusController(
  val config: app.consent.Screen.AmountRangeStep,
  val locationStatus: LocationStatus,
  override val host: LocationStatusController.Host,
  redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(host, redirectUriBuilder) {

  override val title: String = StringLookup.get(13354)

  override fun onStart() {
    NominatedAccountAnalytics.trackInfo()
  }

  fun submitIfEnabled() {
    // The submit gate is isEnabled on the status, not a separate per-field check.
    val allFieldsAreValid = locationStatus.isEnabled()
    if (allFieldsAreValid) {
      host.onAttach(this)
      NominatedAccountAnalytics.trackContinue()
    }
  }

  fun applyAddresses(bankAccount: BankAccount?) {
    // A null account leaves every field unchanged.
    if (bankAccount !== null) {
      with(locationStatus) {
        accountNameField().setValue2(bankAccount.accountName)
        accountNameField().validateCurrent()
        accountNumberField().setValue2(bankAccount.accountNumber)
        accountNumberField().validateCurrent()
        bankBranchCodeField().setValue2(bankAccount.bankBranchCode)
        bankBranchCodeField().validateCurrent()
      }
    }
  }

  fun cancel() {
    host.onViewModelDestroyed(this)
  }

  /** The step's fields, as the form screen reads them: [locationStatus]. */
  val status: LocationStatus get() = locationStatus

  /** The top bar's info option: tracked as [onStart] does. */
  fun dismiss() = onStart()

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener
}

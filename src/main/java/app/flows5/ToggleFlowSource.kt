/*
 * Submits an enabled state for a key to ApiClient, wrapped in PaymentSettings.
 */
package app.flows5

import app.api2.ApiClient
import app.model10.PaymentSettings

class ToggleFlowSource(
  private val repository: ApiClient = ApiClient()
) {
  fun observeToggle(key: String, enabled: Boolean) =
    repository.submitPaymentSettings(key, PaymentSettings(enabled))
}

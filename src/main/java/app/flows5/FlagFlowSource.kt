/*
 * Sends a flag state for a key to ApiClient as a Flag.
 */
package app.flows5

import app.api2.ApiClient
import app.model10.Flag

class FlagFlowSource(
  private val repository: ApiClient = ApiClient()
) {
  fun observeFlag(key: String, enabled: Boolean) =
    repository.submitFlag(key, Flag(enabled))
}

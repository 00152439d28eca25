/*
 * Submits a name for a key to ApiClient, wrapped as a PersonalName.
 */
package app.flows5

import app.api2.ApiClient
import app.model10.PersonalName

class PairFlowSource(
  private val repository: ApiClient = ApiClient()
) {
  fun observePair(key: String, name: String) =
    repository.submitPersonalName(key, PersonalName(name))
}

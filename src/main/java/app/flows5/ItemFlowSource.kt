/*
 * Exposes one item as a flow of AccountSettings by wrapping the flow from ApiClient.fetchItem(id).
 * Mapping runs only during collect. Each GroupedSection is converted by
 * AccountSettingsMappers.toAccountSettings, and a null from upstream goes downstream as null
 * without calling the mapper.
 */
package app.flows5

import app.accounts.AccountSettings
import app.api2.ApiClient
import app.mapping14.AccountSettingsMappers
import app.model10.GroupedSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowSource(
  private val repository: ApiClient = ApiClient()
) {
  fun observeItem(id: String): Flow<AccountSettings?> {
    val raw = repository.fetchItem(id)
    // Only the Flow type is checked by this cast, because the nullable GroupedSection element type
    // is erased.
    return ItemFlow(raw as Flow<GroupedSection?>)
  }

  private class ItemFlow(
    private val source: Flow<GroupedSection?>
  ) : Flow<AccountSettings?> {
    override suspend fun collect(collector: FlowCollector<AccountSettings?>) {
      source.collect(ItemCollector(collector))
    }
  }

  private class ItemCollector(
    private val downstream: FlowCollector<AccountSettings?>
  ) : FlowCollector<GroupedSection?> {
    override suspend fun emit(value: GroupedSection?) {
      // Calling let on the nullable value skips the mapper for null, so a missing item reaches
      // collectors as null rather than failing.
      val mapped = value?.let { AccountSettingsMappers.toAccountSettings(it) }
      downstream.emit(mapped)
    }
  }
}

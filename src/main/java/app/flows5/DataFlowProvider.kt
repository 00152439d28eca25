/*
 * Exposes the account list as a flow of Batch lists by wrapping the flow from ApiClient.fetchList
 * in a hand-written Flow. Nothing runs until collect is called. Each AccountList3 from upstream is
 * then turned into a list of Batch by TransactionGroupMappers.groupByAccount and passed on in
 * upstream order.
 */
package app.flows5

import app.accounts.AccountSettings
import app.api2.ApiClient
import app.mapping14.TransactionGroupMappers
import app.model10.AccountList3
import bulk.Batch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataFlowProvider(
  private val repository: ApiClient = ApiClient()
) {
  fun observeAll(): Flow<List<Batch>> {
    val raw = repository.fetchList()
    // The cast checks only that the value is a Flow, because generic element types are erased at
    // runtime.
    return MappedFlow(raw as Flow<AccountList3>)
  }

  private class MappedFlow(
    private val source: Flow<AccountList3>
  ) : Flow<List<Batch>> {
    override suspend fun collect(collector: FlowCollector<List<Batch>>) {
      source.collect(ListMappingCollector(collector))
    }
  }

  private class ListMappingCollector(
    private val downstream: FlowCollector<List<Batch>>
  ) : FlowCollector<AccountList3> {
    /**
     * The downstream emit is suspended inside the upstream emit, so upstream waits until each
     * mapped list is handled.
     */
    override suspend fun emit(value: AccountList3) {
      val mapped = TransactionGroupMappers.groupByAccount(value)
      downstream.emit(mapped)
    }
  }
}

package app.api2

import api.client.core.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each value of the wrapped flow goes to UnitFlowCollectorB; T is never used.
 */
class DiscardingFlow<T>(
        private val flow: Flow<*>,
      ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
          // Nothing runs until this flow is collected.
          // Every value is taken as an ApiResponse; another value fails its cast on emit.
          @Suppress("UNCHECKED_CAST")
          (flow as Flow<ApiResponse>).collect(UnitFlowCollectorB(collector))
        }
      }

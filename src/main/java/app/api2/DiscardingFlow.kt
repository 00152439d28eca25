package app.api2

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
          flow.collect(UnitFlowCollectorB(collector))
        }
      }

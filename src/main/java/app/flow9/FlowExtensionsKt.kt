/*
 * Derives a StateFlow by mapping each value of a source StateFlow: an anonymous Flow sends the
 * source's values through MappingFlowCollector, and stateIn shares the result eagerly in the given
 * scope.
 */
package app.flow9

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T, R> StateFlow<T>.mapStateIn(scope: CoroutineScope, mapFn: (T) -> R): StateFlow<R> =
    object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                this@mapStateIn.collect(MappingFlowCollector(collector, mapFn))
            }
        }
        .stateIn(scope = scope, started = SharingStarted.Eagerly, initialValue = mapFn(value))

/*
 * Unwraps each upstream ResponseFlag and emits its response Boolean; a value of another type
 * throws ClassCastException.
 */
package Db

import app.model10.ResponseFlag
import kotlinx.coroutines.flow.FlowCollector

class EnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ResponseFlag)
            .response
            .let { collector.emit(it) }
    }
}

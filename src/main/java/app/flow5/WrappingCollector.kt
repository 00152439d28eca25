/*
 * Wraps every upstream value in Result2.Loading2 before passing it to the Result2 collector.
 */
package app.flow5

import app.result.Result2
import kotlinx.coroutines.flow.FlowCollector

class WrappingCollector(private val collector: FlowCollector<Result2>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(Result2.Loading2(value))
    }
}

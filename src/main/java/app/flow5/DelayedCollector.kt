/*
 * Forwards each value downstream, then asks the predicate, passing the shared retry count. On a
 * yes it sets the retry flag, adds one to the count and waits delayMs.
 */
package app.flow5

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class DelayedCollector(
    private val collector: FlowCollector<Any?>,
    private val predicate: suspend (FlowCollector<Any?>, Any?, Long) -> Boolean,
    private val num: Ref.LongRef,
    private val flag: Ref.BooleanRef,
    private val delayMs: Long
) :

    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
        // The value has already gone downstream, so a retry never holds it back, and the current
        // pass continues after the delay.
        if (!predicate(collector, value, num.element)) return
        flag.element = true
        num.element += 1L
        delay(delayMs)
    }
}

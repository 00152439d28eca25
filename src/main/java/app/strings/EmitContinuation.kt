/*
 * Resumes AuthorizationFilter.emit. On each resume it stores the result, sets the top bit of label
 * while keeping its lower bits, and calls emit again with a null value and itself. The suppression
 * allows subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.strings

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    private val owner: AuthorizationFilter,
    cont: Continuation<Any?>?
) : ContinuationImpl(cont) {
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

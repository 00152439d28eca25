@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.strings

import app.model10.UserPreference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    private val owner: AuthorizationFilter,
    cont: Continuation<*>?
) : ContinuationImpl(@Suppress("UNCHECKED_CAST") (cont as Continuation<Any?>?)) {
    /** The raw resume value as compiled code keeps it: the value itself or a failure. */
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // Setting the sign bit marks this call as a resumption, so emit continues from the stored
        // label.
        this.label = this.label or Int.MIN_VALUE
        // emit is entered directly with this continuation as its own (no new coroutine), as the
        // compiled code would call emit(null, this).
        val emit: suspend UserPreference?.() -> Unit = owner::emit
        @Suppress("UNCHECKED_CAST")
        return emit.startCoroutineUninterceptedOrReturn(null, this as Continuation<Unit>)
    }
}

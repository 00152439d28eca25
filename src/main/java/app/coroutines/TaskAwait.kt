/*
 * Turns a callback-based Task into a suspending call. A task that has already finished returns its
 * result or throws at once. Otherwise the coroutine suspends until a completion listener resumes
 * it. A second overload hands Play services tasks to the kotlinx-coroutines library await.
 */
package app.coroutines

import app.strings.StringLookup
import app.tasks.OnCompleteListener
import app.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await as awaitPlayTask

suspend fun <T> Task<T>.await(): T {
    if (this.isComplete) {
        val exception = this.exception
        // The stored exception is checked before cancellation, so a failed task rethrows its own
        // error rather than a CancellationException.
        if (exception != null) throw exception
        if (this.isCanceled) throw CancellationException(StringLookup.get(24976) + this + StringLookup.get(24977))
        return this.result
    }

    return suspendCancellableCoroutine { cont ->
        this.addOnCompleteListener(object: OnCompleteListener<T>{
            // The listener reads state from the awaited receiver, not from the task parameter it
            // is given.
            override fun onComplete(task: Task<T>) {
                val exception = this@await.exception
                if (exception == null) {
                    // Cancelling the continuation makes the suspended caller throw
                    // CancellationException, which matches the fast path for tasks that were
                    // already cancelled.
                    if (this@await.isCanceled) cont.cancel() else cont.resume(this@await.result)
                } else {
                    cont.resumeWithException(exception)
                }
            }
        })
    }


}

/** Suspends until the Play services [task] finishes, for callers that pass the task. */
suspend fun <T> await(task: com.google.android.gms.tasks.Task<T>): T = task.awaitPlayTask()

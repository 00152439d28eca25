package com.welrora.vision.internal

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A source of values of type [T] that hands each emitted value to its subscribers. It starts its
 * source ([onStart]) when the first subscriber comes and stops it ([onStop]) when the last leaves.
 */
internal abstract class Publisher<T> : CoroutineScope {
    private val subscribers = CopyOnWriteArrayList<suspend (T) -> Unit>()

    /** Starts producing values. */
    protected abstract fun onStart()

    /** Stops producing values. */
    protected abstract fun onStop()

    /** Adds [subscriber]; the first one starts the source. */
    @Synchronized
    fun subscribe(subscriber: suspend (T) -> Unit) {
        subscribers += subscriber
        if (subscribers.size == 1) onStart()
    }

    /** Removes [subscriber]; when none is left the source stops. */
    @Synchronized
    fun unsubscribe(subscriber: suspend (T) -> Unit) {
        if (subscribers.remove(subscriber) && subscribers.isEmpty()) onStop()
    }

    /** Hands [value] to every subscriber, in the order they came. */
    protected suspend fun emit(value: T) {
        subscribers.forEach { it(value) }
    }
}

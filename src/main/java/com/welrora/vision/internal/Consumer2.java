/*
 * Takes an untyped value plus a Kotlin Continuation; implementers here return Unit.INSTANCE or
 * throw.
 */
package com.welrora.vision.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Consumer2 {
    Object consume(Object obj, Continuation<? super Unit> continuation);
}

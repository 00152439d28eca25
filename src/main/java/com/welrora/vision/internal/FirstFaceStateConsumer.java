/*
 * Consumer2 for a pair of a camera Image and its detected FaceState list. The untyped entry casts
 * the value and delegates to the typed consume, which returns Unit.INSTANCE or throws
 * synchronously without using the Continuation.
 */
package com.welrora.vision.internal;

import android.media.Image;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import lombok.SneakyThrows;

public final class FirstFaceStateConsumer implements Consumer2 {
    @Override
    public Object consume(Object obj, Continuation<? super Unit> continuation) {
        // A non-Pair argument fails here with ClassCastException.
        return consume((Pair) obj, continuation);
    }

    // Passes only when the first detected face state is a completed one.
    @SneakyThrows
    public Object consume(Pair<? extends Image, ? extends List<? extends FaceState>> pair,
                          Continuation<? super Unit> continuation) {
        List<? extends FaceState> faceStates = pair.getSecond();
        // Only the list is read. [FaceCompleted, other] passes, while [other, FaceCompleted] or an
        // empty list reaches the throw.
        if (!faceStates.isEmpty() && (CollectionsKt.firstOrNull(faceStates) instanceof FaceState.FaceCompleted)) {
            return Unit.INSTANCE;
        }
        throw VisionExceptions.FaceExceptions.FaceNotFoundException.INSTANCE;
    }
}

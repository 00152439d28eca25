/*
 * Consumer2 over a detected-face list. The untyped entry casts the value to List, and the typed
 * consume returns Unit.INSTANCE or throws, never touching the Continuation.
 */
package com.welrora.vision.internal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import lombok.SneakyThrows;

public final class MultipleFacesConsumer implements Consumer2 {
    @Override
    public Object consume(Object obj, Continuation<? super Unit> continuation) {
        return consume((List) obj, continuation);
    }

    // Fails when more than one face is detected in the frame.
    @SneakyThrows
    public Object consume(List<? extends DocumentRequest> areas, Continuation<? super Unit> continuation) {
        // Sizes 0 and 1 pass, so an empty list is accepted. With 2 areas, a new exception is built
        // and thrown on each call.
        if (areas.size() > 1) {
            throw new VisionExceptions.FaceDetectionException(VisionErrorType.MULTIPLE_FACES_DETECTED, null, 2, null);
        }
        return Unit.INSTANCE;
    }
}

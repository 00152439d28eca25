package com.welrora.vision.internal;

import kotlin.coroutines.Continuation;

/**
 * A lifecycle step. process may throw face-detection or processing VisionExceptions, and its result
 * arrives through the continuation.
 */
public interface ScannerStep<IN, OUT> extends StepLifecycle {
  Object process(IN arg0, Continuation<? super OUT> arg1) throws VisionExceptions.FaceDetectionException,
      VisionExceptions.FaceExceptions.FaceNotFoundException, VisionExceptions.ProcessingException;

  @Override
  default void start() {
  }

  @Override
  default void stop() {
  }

  abstract class ScannerStepUtils {
    public static <IN, OUT> void start(ScannerStep arg0) {
    }

    public static <IN, OUT> void stop(ScannerStep arg0) {
    }
  }
}

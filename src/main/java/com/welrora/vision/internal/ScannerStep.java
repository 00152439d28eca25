package com.welrora.vision.internal;

import kotlin.coroutines.Continuation;

/**
 * A lifecycle step. process may throw face-detection or processing VisionExceptions, and its result
 * arrives through the continuation.
 */
public interface ScannerStep extends StepLifecycle {
  Object process(Object arg0, Continuation<Object> arg1) throws VisionExceptions.FaceDetectionException,
      VisionExceptions.FaceExceptions.FaceNotFoundException, VisionExceptions.ProcessingException;

  @Override
  void start();

  @Override
  void stop();

  abstract class ScannerStepUtils {
    public static <IN, OUT> void start(ScannerStep arg0) {
    }

    public static <IN, OUT> void stop(ScannerStep arg0) {
    }
  }
}

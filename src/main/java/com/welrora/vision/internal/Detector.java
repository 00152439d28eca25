package com.welrora.vision.internal;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style detect whose result arrives through the continuation. Close the detector
 * after use.
 */
public interface Detector<I extends VisionMarker, O> extends AutoCloseable {
  Object detect(I arg0, Continuation<? super O> arg1);
}

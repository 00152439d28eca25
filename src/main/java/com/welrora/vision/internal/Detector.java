/*
 * Closeable detector contract; detect is a Kotlin suspend call taking a marker.
 */
package com.welrora.vision.internal;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface Detector extends AutoCloseable {
  Object detect(VisionMarker arg0, Continuation<? super List<Object>> arg1);
}

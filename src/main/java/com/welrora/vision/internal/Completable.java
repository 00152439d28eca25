/*
 * Single query, isCompleted, telling callers whether the implementer has finished.
 */
package com.welrora.vision.internal;

public interface Completable {
    boolean isCompleted();
}

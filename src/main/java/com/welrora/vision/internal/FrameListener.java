/*
 * Callback signalling a frame is coming, with an int and two float arrays.
 */
package com.welrora.vision.internal;

public interface FrameListener {
    void frameAvailableSoon(int timeSeconds, float[] timeNanoFrame, float[] identity);
}

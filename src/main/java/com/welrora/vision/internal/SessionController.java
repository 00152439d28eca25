/*
 * Starts a session on Surfaces, resuming its Continuation with a Result2; stop ends it.
 */
package com.welrora.vision.internal;

import android.view.Surface;

import java.util.List;

import kotlin.coroutines.Continuation;
import mrz.Result2;

public interface SessionController {
    Object start(List<? extends Surface> list, Continuation<? super Result2> continuation);

    void stop();
}

package app.testing

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.util.ReflectionHelpers

/**
 * Compose's main dispatcher is one for the whole test run. When a test ends while it waits for a
 * frame, Robolectric drops the pending messages with the test's main looper queue, and the
 * dispatcher, still marked as scheduled, never asks for a frame again: no later test recomposes.
 * This hands its callback to the choreographer once more, so that the next frame runs its queues
 * and clears the marks; tests that change state after the first composition call it first.
 */
fun restartComposeMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    dispatcher.choreographer.postFrameCallback(ReflectionHelpers.getField<Choreographer.FrameCallback>(dispatcher, "dispatchCallback"))
}

/*
 * Keeps one Throttler per composition and can clear it on resume while the window has focus,
 * letting the next action run at once.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.lifecycle.compose.LifecycleResumeEffect

@Composable
fun rememberThrottle(
    intervalMillis: Int = Throttler.shortDelay,
    resetOnResume: Boolean = false,
    fromFirstCall: Boolean = false
): Throttler {
    val throttler = remember { Throttler(intervalMillis, fromFirstCall) }
    if (resetOnResume) {
        val windowInfo = LocalWindowInfo.current
        // Keyed on focus so the effect reruns when focus changes.
        LifecycleResumeEffect(windowInfo.isWindowFocused) {
            if (windowInfo.isWindowFocused) {
                throttler.reset()
            }
            onPauseOrDispose { }
        }
    }
    return throttler
}

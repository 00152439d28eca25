/*
 * Declares a Density scope where code suspends until the next pointer event of a chosen pass, and
 * can read the current event, the size and the view configuration.
 */
package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

interface AwaitPointerEventScope : Density {
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
    /**
     * Both timeout defaults run block directly and ignore timeMillis, so any time limit is up to
     * the implementation.
     */
    suspend fun <T : Any?> withTimeout(timeMillis: Long, block: (suspend AwaitPointerEventScope.() -> T)): T = block()
    suspend fun <T : Any?> withTimeoutOrNull(timeMillis: Long, block: (suspend AwaitPointerEventScope.() -> T)): T? = block()
    val currentEvent: PointerEvent
    val extendedTouchPadding: Size
        get() = Size.Zero
    val size: IntSize
    val viewConfiguration: ViewConfiguration
}

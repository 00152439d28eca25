/*
 * Declares the outer pointer-input scope, a Density, whose awaitPointerEventScope runs a block in
 * an AwaitPointerEventScope and returns the block's result.
 */
package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

interface PointerInputScope : Density {
    suspend fun <R : Any?> awaitPointerEventScope(block: (suspend AwaitPointerEventScope.() -> R)): R
    val extendedTouchPadding: Size
        get() = Size.Zero
    /**
     * The default setter discards writes, so reads stay false unless an implementation overrides
     * both accessors.
     */
    var interceptOutOfBoundsChildEvents: Boolean
        get() = false
        set(value) {}
    val size: IntSize
    val viewConfiguration: ViewConfiguration
}

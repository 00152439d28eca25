/*
 * Wraps a Compose Rect supplier; each invocation converts its fresh result to an
 * android.graphics.Rect.
 */
package com.welrora.vision.internal

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect

internal class AndroidRectProvider(
    private val provider: () -> Rect
) : () -> android.graphics.Rect {
    override fun invoke(): android.graphics.Rect = provider().toAndroidRect()
}

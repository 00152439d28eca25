package com.welrora.vision.internal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * The vision view's debug view. With [debugOverlayEnabled], it outlines the area in which content
 * is looked for, read from [contentDetectionAreaProvider] on each draw. [recognitionMatrix] maps
 * recognition coordinates to the screen; [debugConsumer] is the scanner's debug output.
 */
@Composable
internal fun DebugViewStateHoister(
    recognitionMatrix: Matrix,
    contentDetectionAreaProvider: () -> Rect,
    debugOverlayEnabled: Boolean,
    debugConsumer: DebugConsumer
) {
    if (!debugOverlayEnabled) return
    Canvas(modifier = Modifier.fillMaxSize()) {
        val area = contentDetectionAreaProvider()
        drawRect(
            color = Color.Green,
            topLeft = area.topLeft,
            size = area.size,
            style = Stroke(width = 2f)
        )
    }
}

package app.camera4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object ComposableSingletons {
    /**
     * Shows the dimmed dialog with empty content.
     */
    val dimmedDialog: @Composable () -> Unit = {
        showDimmedDialog {
        }
    }
    /**
     * Full-size black filler, matching the preview background.
     */
    val blackBox: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.Black))
    }

    /** This object, as callers that reach it as an instance name it. */
    val instance: ComposableSingletons get() = this

    /** [blackBox], under the getter name callers use. */
    fun getBlackBoxLambda(): @Composable () -> Unit = blackBox
}

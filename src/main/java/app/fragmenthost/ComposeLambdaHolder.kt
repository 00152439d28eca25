package app.fragmenthost

import androidx.compose.runtime.Composable
import app.state5.CaptureOptions
import app.state5.CapturedPage

object ComposeLambdaHolder {
    /**
     * No-op default that draws nothing; ScanFragment shows this until create supplies real
     * content.
     */
    val content: @Composable (
        CaptureOptions?,
        List<CapturedPage>,
    ) -> Unit = { _, _ ->
    }
}

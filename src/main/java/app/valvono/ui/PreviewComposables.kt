/*
 * Builds fixed composable samples as lambdas: one shows a single icon image, and two render
 * DocumentScanScreen.Content with different arguments. Both screen samples pass empty pages, zero
 * content padding and callbacks that do nothing, so pressing back, retry or next changes nothing.
 * They differ in document type, whether capture is running, the last flag of their capture
 * options, and whether a pulse effect is supplied. No state is shared between the lambdas, and
 * each builds its arguments anew every time it is composed.
 */
package app.valvono.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model16.DocumentType
import app.state5.CaptureOptions
import app.state5.CaptureSide
import app.strings.Icons
import app.ui.theme.AppDimensions

/**
 * The class itself holds nothing, so no instance is ever needed.
 */
class PreviewComposables {
    /**
     * Callers reach the samples through the class name, for example
     * PreviewComposables.passportLambda.
     */
    companion object {
        /**
         * The icon has a null contentDescription, so accessibility services treat it as
         * decorative, and its size comes from AppDimensions.sizeDp24Wide.
         */
        val imageLambda: @Composable () -> Unit = {
            Image(
                painter = painterResource(Icons.image),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimensions.sizeDp24Wide)
            )
        }

        /**
         * Passport sample in the idle state, with the last flag of its capture options on and no
         * pages captured.
         */
        val passportLambda: @Composable () -> Unit = {
            DocumentScanScreen.Content(
                documentType = DocumentType.PASSPORT,
                isCapturing = false,
                captureOptions = CaptureOptions(
                    first = false,
                    index = 1,
                    entry = CaptureSide.FRONT,
                    even = false,
                    last = true,
                ),
                pages = emptyList(),
                onBackClick = {},
                onRetryClick = {},
                onNextClick = {},
                contentPadding = PaddingValues()
            )
        }

        /**
         * ID card sample while capturing, with a pulse starting at full opacity (PulseEffect
         * animates it from there).
         */
        val idCardLambda: @Composable () -> Unit = {
            val pulseEffect = PulseEffect(
                initialAlpha = 1.0f,
            )
            DocumentScanScreen.Content(
                documentType = DocumentType.ID_CARD,
                isCapturing = true,
                captureOptions = CaptureOptions(
                    first = false,
                    index = 1,
                    entry = CaptureSide.FRONT,
                    even = false,
                    last = false,
                ),
                pages = emptyList(),
                onBackClick = {},
                onRetryClick = {},
                onNextClick = {},
                contentPadding = PaddingValues(),
                pulseEffect = pulseEffect
            )
        }
    }
}

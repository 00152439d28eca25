/*
 * Holds fixed composable lambdas for previews: a small icon image, and the capture screen's
 * Content shown in two states. The passport lambda shows it idle, and the ID card lambda shows it
 * capturing with a pulse effect.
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
 * Serves only as a holder for the companion's values and has no state of its own.
 */
class PreviewComposables {
    companion object {
        /**
         * A null contentDescription gives screen readers no label for the icon, and its size comes
         * from the shared dimensions.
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
         * Front side, one image, no video, with only document alignment strict; there are no pages
         * and every callback does nothing.
         */
        val passportLambda: @Composable () -> Unit = {
            Content(
                documentType = DocumentType.PASSPORT,
                isCapturing = false,
                captureOptions = CaptureOptions(
                    captureVideo = false,
                    captureImagesCount = 1,
                    side = CaptureSide.FRONT,
                    strictDeviceStability = false,
                    strictDocumentAlignment = true,
                ),
                pages = emptyList(),
                onBackClick = {},
                onRetryClick = {},
                onNextClick = {},
                contentPadding = PaddingValues()
            )
        }

        /**
         * The pulse fades from full opacity to none, and neither strictness flag is set.
         */
        val idCardLambda: @Composable () -> Unit = {
            val pulseEffect = PulseEffect(
                color = PulseEffect.defaultColor(),
                initialAlpha = 1.0f,
                targetAlpha = 0.0f,
            )
            Content(
                documentType = DocumentType.ID_CARD,
                isCapturing = true,
                captureOptions = CaptureOptions(
                    captureVideo = false,
                    captureImagesCount = 1,
                    side = CaptureSide.FRONT,
                    strictDeviceStability = false,
                    strictDocumentAlignment = false,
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

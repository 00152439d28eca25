package app.auth.preview2

import androidx.compose.runtime.Composable
import app.auth4.AuthSettings
import app.result.Result2
import app.strings.StringLookup
import app.ui.indicator.OverlayBox
import kotlinx.coroutines.flow.flowOf

@Suppress("ObjectPropertyName")
internal object AuthPreviews {
    val screenPreview: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    /**
     * The only locked state: PIN method with no result yet. `flowOf()` is empty and completes at
     * once, so no scan result ever reaches the content. The nine lambdas are positional, so they
     * fill the parameters after `hasNativeService` in declaration order.
     */
    val pinDialogPreview: @Composable () -> Unit = {
        LockScreenContent(
            isLoading = true,
            method = AuthSettings.AuthMethod.PIN,
            attempt = null,
            disabled = false,
            biometricsRequired = false,
            inputValue = StringLookup.get(33163),
            progressFlow = flowOf(),
            hasNativeService = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Same as `pinDialogPreview` but unlocked, with different text.
     */
    val pinDialogPreviewAlt: @Composable () -> Unit = {
        LockScreenContent(
            isLoading = false,
            method = AuthSettings.AuthMethod.PIN,
            attempt = null,
            disabled = false,
            biometricsRequired = false,
            inputValue = StringLookup.get(33016),
            progressFlow = flowOf(),
            hasNativeService = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * The unlocked PIN state after a `Result2.Success`.
     */
    val pinDialogWithInput: @Composable () -> Unit = {
        LockScreenContent(
            isLoading = false,
            method = AuthSettings.AuthMethod.PIN,
            attempt = Result2.Success(),
            disabled = false,
            biometricsRequired = false,
            inputValue = StringLookup.get(33021),
            progressFlow = flowOf(),
            hasNativeService = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Biometric counterpart of `pinDialogWithInput`, with `lockHandle` set.
     */
    val biometricDialogWithInput: @Composable () -> Unit = {
        LockScreenContent(
            isLoading = false,
            method = AuthSettings.AuthMethod.BIOMETRICS,
            attempt = Result2.Success(),
            disabled = true,
            biometricsRequired = false,
            inputValue = StringLookup.get(33038),
            progressFlow = flowOf(),
            hasNativeService = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * The only preview with `biometricsRequired` true.
     */
    val biometricDialogPreview: @Composable () -> Unit = {
        LockScreenContent(
            isLoading = false,
            method = AuthSettings.AuthMethod.BIOMETRICS,
            attempt = null,
            disabled = true,
            biometricsRequired = true,
            inputValue = StringLookup.get(33075),
            progressFlow = flowOf(),
            hasNativeService = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }
}

package app.auth.preview

import androidx.compose.runtime.Composable
import app.auth4.AuthSettings
import app.result.Result2
import app.ui.indicator.showOverlay
import app.strings.bk_2

object AuthPreviews {
    /** This object, as callers reach it. */
    val instance: AuthPreviews get() = this

    /**
     * Renders only showOverlay(), without AuthContent.
     */
    val contentPreview: (@Composable () -> Unit) = {
        showOverlay()
    }
    /**
     * Every callback is empty and isPinEnabled is false, so this renders the PIN screen with no
     * result and taps do nothing.
     */
    private val pinPreview: (@Composable () -> Unit) = {
        AuthContent(
            authMethod = AuthSettings.AuthMethod.PIN,
            status = null,
            isPinEnabled = false,
            code = bk_2.a(18434),
            onResume = {},
            onCancelWithFeedback = {},
            onBiometricAuth = {},
            onDigit = {},
            onDelete = {},
            onErrorEvent = {}
        )
    }
    /**
     * Same as pinPreview except status is Result2.Success(), so the pair shows AuthContent
     * with and without a result.
     */
    private val pinPreviewWithInput: (@Composable () -> Unit) = {
        AuthContent(
            authMethod = AuthSettings.AuthMethod.PIN,
            status = Result2.Success(),
            isPinEnabled = false,
            code = bk_2.a(18468),
            onResume = {},
            onCancelWithFeedback = {},
            onBiometricAuth = {},
            onDigit = {},
            onDelete = {},
            onErrorEvent = {}
        )
    }
    /**
     * Biometrics counterpart of pinPreview, with status left null.
     */
    private val biometricsPreview: (@Composable () -> Unit) = {
        AuthContent(
            authMethod = AuthSettings.AuthMethod.BIOMETRICS,
            status = null,
            isPinEnabled = false,
            code = bk_2.a(18482),
            onResume = {},
            onCancelWithFeedback = {},
            onBiometricAuth = {},
            onDigit = {},
            onDelete = {},
            onErrorEvent = {}
        )
    }
    /**
     * Biometrics counterpart of pinPreviewWithInput; only method and stringLookup differ.
     */
    private val biometricsPreviewWithInput: (@Composable () -> Unit) = {
        AuthContent(
            authMethod = AuthSettings.AuthMethod.BIOMETRICS,
            status = Result2.Success(),
            isPinEnabled = false,
            code = bk_2.a(18507),
            onResume = {},
            onCancelWithFeedback = {},
            onBiometricAuth = {},
            onDigit = {},
            onDelete = {},
            onErrorEvent = {}
        )
    }
}

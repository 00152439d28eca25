/*
 * Holds composable lambdas that each render the lock screen in one fixed state for previewing.
 * Every preview but the first calls LockScreenContent with the lock flag, auth method, result,
 * handle flags and looked-up text pinned. Each passes an empty flow, so no scan result ever
 * arrives, and nine empty callbacks, so interactions do nothing. The lambdas share no state and
 * can run in any order.
 */
package app.auth.preview2

import androidx.compose.runtime.Composable
import app.auth4.AuthSettings
import app.result.Result2
import app.strings.StringLookup
import app.ui.indicator.OverlayBox
import kotlinx.coroutines.flow.flowOf

/**
 * Turns off the property-naming inspection for the members of this object.
 */
@Suppress("ObjectPropertyName")
internal object AuthPreviews {
    /**
     * Shows only the OverlayBox overlay, without any lock screen content.
     */
    val screenPreview: @Composable () -> Unit = {
        OverlayBox.showOverlay()
    }

    /**
     * PIN state with no result yet; the only preview with locked set to true.
     */
    val pinDialogPreview: @Composable () -> Unit = {
        LockScreenContent(
            locked = true,
            authMethod = AuthSettings.AuthMethod.PIN,
            authResult = null,
            lockHandle = false,
            alwaysShowHandle = false,
            text = StringLookup.get(33163),
            scanResultFlow = flowOf(),
            showHandleButton = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Same as pinDialogPreview but unlocked and with different text.
     */
    val pinDialogPreviewAlt: @Composable () -> Unit = {
        LockScreenContent(
            locked = false,
            authMethod = AuthSettings.AuthMethod.PIN,
            authResult = null,
            lockHandle = false,
            alwaysShowHandle = false,
            text = StringLookup.get(33016),
            scanResultFlow = flowOf(),
            showHandleButton = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Unlocked PIN state after a successful result, with lockHandle still false.
     */
    val pinDialogWithInput: @Composable () -> Unit = {
        LockScreenContent(
            locked = false,
            authMethod = AuthSettings.AuthMethod.PIN,
            authResult = Result2.Success(),
            lockHandle = false,
            alwaysShowHandle = false,
            text = StringLookup.get(33021),
            scanResultFlow = flowOf(),
            showHandleButton = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Biometric counterpart of pinDialogWithInput: successful result, with lockHandle true.
     */
    val biometricDialogWithInput: @Composable () -> Unit = {
        LockScreenContent(
            locked = false,
            authMethod = AuthSettings.AuthMethod.BIOMETRICS,
            authResult = Result2.Success(),
            lockHandle = true,
            alwaysShowHandle = false,
            text = StringLookup.get(33038),
            scanResultFlow = flowOf(),
            showHandleButton = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }

    /**
     * Biometric state with no result yet; the only preview with alwaysShowHandle true.
     */
    val biometricDialogPreview: @Composable () -> Unit = {
        LockScreenContent(
            locked = false,
            authMethod = AuthSettings.AuthMethod.BIOMETRICS,
            authResult = null,
            lockHandle = true,
            alwaysShowHandle = true,
            text = StringLookup.get(33075),
            scanResultFlow = flowOf(),
            showHandleButton = true,
            // no-op callbacks for the preview
            {}, {}, {}, {}, {}, {}, {}, {}, {},
        )
    }
}

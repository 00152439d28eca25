/*
 * Holds Compose preview content for the authentication screen as lambdas kept in one object.
 * contentPreview shows only an overlay. The four private lambdas each render AuthContent with
 * isLoading false and no-op callbacks, so taps change nothing. They differ in two ways: PIN versus
 * BIOMETRICS, and a null authResult versus Result2.Success().
 */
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
     * Draws just the showOverlay output, with no AuthContent around it.
     */
    val contentPreview: (@Composable () -> Unit) = {
        showOverlay()
    }
    /**
     * PIN variant with authResult set to null.
     */
    private val pinPreview: (@Composable () -> Unit) = {
        AuthContent(
            method = AuthSettings.AuthMethod.PIN,
            authResult = null,
            isLoading = false,
            stringLookup = bk_2.a(18434),
            items = {},
            onItemSelected = {},
            onAuthMethodFromBodyTapped = {},
            onAuthMethodFromFooterTapped = {},
            signOut = {},
            onSessionRecovered = {}
        )
    }
    /**
     * Same as pinPreview, but passes Result2.Success() as authResult and a different bk_2.a
     * argument for stringLookup.
     */
    private val pinPreviewWithInput: (@Composable () -> Unit) = {
        AuthContent(
            method = AuthSettings.AuthMethod.PIN,
            authResult = Result2.Success(),
            isLoading = false,
            stringLookup = bk_2.a(18468),
            items = {},
            onItemSelected = {},
            onAuthMethodFromBodyTapped = {},
            onAuthMethodFromFooterTapped = {},
            signOut = {},
            onSessionRecovered = {}
        )
    }
    /**
     * BIOMETRICS counterpart of pinPreview, again with a null authResult.
     */
    private val biometricsPreview: (@Composable () -> Unit) = {
        AuthContent(
            method = AuthSettings.AuthMethod.BIOMETRICS,
            authResult = null,
            isLoading = false,
            stringLookup = bk_2.a(18482),
            items = {},
            onItemSelected = {},
            onAuthMethodFromBodyTapped = {},
            onAuthMethodFromFooterTapped = {},
            signOut = {},
            onSessionRecovered = {}
        )
    }
    /**
     * Same as biometricsPreview, but passes Result2.Success() as authResult and its own
     * stringLookup argument.
     */
    private val biometricsPreviewWithInput: (@Composable () -> Unit) = {
        AuthContent(
            method = AuthSettings.AuthMethod.BIOMETRICS,
            authResult = Result2.Success(),
            isLoading = false,
            stringLookup = bk_2.a(18507),
            items = {},
            onItemSelected = {},
            onAuthMethodFromBodyTapped = {},
            onAuthMethodFromFooterTapped = {},
            signOut = {},
            onSessionRecovered = {}
        )
    }
}

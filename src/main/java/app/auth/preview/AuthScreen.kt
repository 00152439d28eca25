/*
 * Shows a PIN or biometric sign-in screen driven by BiometricViewModel state. AuthScreen collects
 * the view model's state and hands each field and view-model method to AuthContent, which holds no
 * state and renders only from its parameters. AuthContent derives a loading flag from the status,
 * draws the PIN prompt, code boxes and keypad only for the PIN method, and lays an overlay over
 * the result. Key presses, the close icon, resume and overlay errors all flow back to the view
 * model through the callbacks.
 */
package app.auth.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth4.AuthSettings
import app.auth6.BiometricViewModel
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.dialog2.keypad
import app.error.LoadingScreens
import app.error.OverlayScaffold
import app.flow5.ViewUtils
import app.layout2.LayoutComponents
import app.list3.AppBars
import model3.AccountEvent
import app.result.Result2
import app.strings.StringIds2
import app.ui.effects.LifecycleEffects
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui9.CodeBoxes

/**
 * Authentication screen that handles PIN and biometric authentication.
 */
@Composable
fun AuthScreen(
    viewModel: BiometricViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // this function.
    val state by viewModel.state.collectAsStateWithLifecycle()
    
    // The close icon is bound to onRetry, and errors from the overlay are forwarded to
    // dispatchResult.
    AuthContent(
        authMethod = state.method,
        status = state.status,
        isPinEnabled = state.isEnabled,
        code = state.label,
        onResume = viewModel::startAuth,
        onCancelWithFeedback = viewModel::onRetry,
        onBiometricAuth = viewModel::startBiometricAuth,
        onDigit = viewModel::onDigitEntered,
        onDelete = viewModel::onDelete,
        onErrorEvent = { event -> viewModel.dispatchResult(event) },
        modifier = modifier
    )
}

/**
 * Because every input is a parameter, this can be previewed or tested without a view model.
 */
@Composable
fun AuthContent(
    authMethod: AuthSettings.AuthMethod?,
    status: Result2?,
    isPinEnabled: Boolean,
    code: String,
    onResume: () -> Unit,
    onCancelWithFeedback: () -> Unit,
    onBiometricAuth: () -> Unit,
    onDigit: (SplitSecret) -> Unit,
    onDelete: () -> Unit,
    onErrorEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // AuthScreen binds onResume to startAuth, so authentication is requested again each time the
    // screen resumes.
    LifecycleEffects.lifecycleEffect(onResume = onResume)

    // True only for a non-null status that reports success; for example, a null status gives false
    // and a successful one gives true, which disables the keypad and marks the code boxes as
    // successful.
    val isLoading = status != null && status.isSuccess()
    // Read here because composition locals are only available in composable scope, not inside the
    // effect's coroutine.
    val rootView = LocalView.current.rootView

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon =
                    NavigationIcon.CloseIcon(
                        onClick = onCancelWithFeedback,
                    ),
                title = stringResource(StringIds2.authTitle),
            )
        },) { innerPadding ->

        if (isLoading && authMethod == AuthSettings.AuthMethod.BIOMETRICS) {
            // This branch does not return, so the column and overlay below are still composed.
            LoadingScreens.LoadingContent(modifier = Modifier.padding(innerPadding))
        } else if (isLoading) {
            // The string is resolved outside the effect for the same reason rootView is.
            val label = stringResource(StringIds2.authTitle)
            // The constant key runs the announcement once while this branch stays composed; it
            // runs again only if the branch leaves and re-enters composition.
            LaunchedEffect(true) {
                ViewUtils.announceForAccessibility(rootView, label)
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // For BIOMETRICS or a null method the column stays empty.
            if (authMethod == AuthSettings.AuthMethod.PIN) {
                // PIN Entry UI
                Row(
                    modifier = Modifier.fillMaxHeight(0.3f).fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(StringIds2.pinPrompt),
                        modifier = Modifier.padding(
                            horizontal = AppDimensions.textPaddingHorizontal,
                            vertical = AppDimensions.textPaddingVertical,
                        ),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.promptTextStyle(),
                    )
                }

                // Shows the digits entered so far, with highlighting always on.
                CodeBoxes.CharacterBoxes(
                    text = code,
                    modifier = Modifier.padding(top = AppDimensions.sizeDp32),
                    highlighted = true,
                    isSuccess = isLoading,
                )

                // The weight gives this row whatever height remains after the prompt row and code
                // boxes, so the keypad sits at the bottom.
                Row(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Digits go to onDigit, the icon key to onDelete and the delete key to
                    // onBiometricAuth; that key is shown only when isPinEnabled is true.
                    keypad(
                        modifier = LayoutComponents.responsiveWidth(Modifier),
                        enabled = !isLoading,
                        onKeyClick = onDigit,
                        onIconClick = onDelete,
                        showDelete = isPinEnabled,
                        onDeleteClick = onBiometricAuth,
                    )
                }
            }
        }

        // On failure, any event that handleBiometricError yields is passed to onErrorEvent, and
        // null events are dropped.
        OverlayScaffold.loadStateContent(
            result = status,
            loadingContent = AuthPreviews.instance.contentPreview,
            failureContent = { error ->
                BiometricErrorDisplay.handleBiometricError(error) { event -> event?.let(onErrorEvent) }
            },)
    }
}

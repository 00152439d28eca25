/*
 * Renders a lock screen with a logo, PIN character boxes, footer buttons and a keypad, all driven
 * by a LoginViewModel. LockScreen collects the view model's uiState and loadingFlow and passes
 * their fields and the view model's methods into LockScreenContent. LockScreenContent derives its
 * verified, pulsing and keypad flags from attempt, method and isLoading. It then picks one of two
 * layouts based on screen width and places the keypad either inside or below the content column.
 * Two remembered flags form a chain: confirming the PIN dialog raises the biometrics flag, which
 * subscribes to progressFlow and clears itself on success or when the error is dismissed.
 */
package app.auth.preview2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth4.AuthMethod
import app.base.LoginViewModel
import app.button.AlignedTextButton
import app.button.ButtonComponents
import app.button.TaggedItem
import app.button.TextAlignment
import app.dialog2.AlertDialogs
import app.dialog2.keypad
import app.error.ErrorDialogs
import app.error.LoadingScreens
import app.error.OverlayScaffold
import app.flow5.ViewUtils
import app.config3.SplitSecret as KeypadKey
import app.layout2.navigationBarInsetPadding
import app.list3.AppBars
import app.result.Result2
import app.strings.Dimens
import app.strings.Icons
import app.strings.Images
import app.strings.StringIds2
import app.ui.effects.LifecycleEffects
import app.ui.indicator.OverlayBox
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui9.CodeBoxes
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow

/**
 * collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
 * emission recomposes this function and re-invokes LockScreenContent with fresh values.
 */
@Composable
fun LockScreen(
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier)
{

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val loading by viewModel.loadingFlow.collectAsStateWithLifecycle()

    // The local names differ from the uiState fields they read: disabled comes from
    // isRequiredAvailabilityItem, biometricsRequired from isInProgress, and inputValue from
    // pinPlaceholders.
    val method = uiState.method
    val attempt = uiState.errorState
    val disabled = uiState.isRequiredAvailabilityItem
    val biometricsRequired = uiState.isInProgress
    val inputValue = uiState.pinPlaceholders

    // onRetryLoad and onLogout both end in viewModel.onAuthFailed, one through a lambda and one
    // through a method reference.
    LockScreenContent(
        isLoading = loading,
        method = method,
        attempt = attempt,
        disabled = disabled,
        biometricsRequired = biometricsRequired,
        inputValue = inputValue,
        progressFlow = viewModel.pushStatusFlow,
        hasNativeService = viewModel.nativeService,
        onRetryLoad = { viewModel.onAuthFailed() },
        onRequestBiometrics = viewModel::startAuthentication,
        onRequestPin = viewModel::startBiometricAuth,
        onDigit = viewModel::addDigit,
        onDelete = viewModel::deleteDigit,
        onReset = viewModel::reset,
        onForgotPassword = viewModel::onTertiaryAction,
        onResetApp = viewModel::onSecondaryAction,
        onLogout = viewModel::onAuthFailed,
        modifier = modifier,
    )
}

/**
 * Takes only plain values and callbacks, so it can be rendered without a view model. Its own state
 * is limited to two remembered flags and two animations.
 */
@Composable
fun LockScreenContent(
    isLoading: Boolean,
    method: AuthMethod?,
    attempt: Result2?,
    disabled: Boolean,
    biometricsRequired: Boolean,
    inputValue: String,
    progressFlow: Flow<Result2>,
    hasNativeService: Boolean,
    onRetryLoad: () -> Unit,
    onRequestBiometrics: () -> Unit,
    onRequestPin: () -> Unit,
    onDigit: (KeypadKey) -> Unit,
    onDelete: () -> Unit,
    onReset: () -> Unit,
    onForgotPassword: () -> Unit,
    onResetApp: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Passes onRequestBiometrics as the resume handler, which in LockScreen is
    // viewModel.startAuthentication.
    LifecycleEffects.observe(onResume = onRequestBiometrics)

    val verified = attempt != null && attempt.isSuccess()
    // && binds tighter than ||, so pulsing is (success and not biometricsRequired) or loading. For
    // example, a successful attempt with biometricsRequired true gives verified true but pulsing
    // false.
    val pulsing = attempt != null && attempt.isSuccess() && !biometricsRequired ||
        attempt != null && attempt.isLoading()

    // remember keeps these flags across recompositions only, so a configuration change that
    // recreates the composition resets both to false.
    val pinDialog = remember { mutableStateOf(false) }
    val biometricsShown = remember { mutableStateOf(false) }
    // The logo animates once toward its target rather than looping: it grows slowly to 1.05 over
    // 3500 ms while pulsing and returns to 1.0 over 300 ms otherwise.
    val pulse by animateFloatAsState(
        targetValue = if (pulsing) 1.05f else 1.0f,
        animationSpec = tween(if (pulsing) 3500 else 300),
        label = bk_2.a(22772)
    )

    // The keypad fades to alpha 0 instead of leaving composition, so its enabled flag (showKeypad)
    // is what actually stops input.
    val isPinEligible = method == AuthMethod.PIN && !isLoading
    val alpha by animateFloatAsState(
        targetValue = if (isPinEligible) 1f else 0f,
        animationSpec = tween(250),
        label = bk_2.a(22773)
    )


    // Despite its name, this is the root View, used only as the target for accessibility
    // announcements.
    val context = LocalView.current.rootView
    val content = stringResource(StringIds2.lockScreenAnnouncement)

    // Keyed on a constant, the effect runs once when this composable enters composition, and only
    // if disabled is false at that moment. Later changes to disabled do not re-run it.
    LaunchedEffect(true) {
        if (!disabled) {
            ViewUtils.announceForAccessibility(context, content)
        }
    }
    // Both widths are converted to pixels at the current density before comparing. screenWidthDp
    // is wrapped in Dp so that roundToPx can be applied to it.
    val isTabletOrDesktop = LocalDensity.current.run {
        val windowDp = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
        windowDp.roundToPx() >= AppDimensions.getSizeDp600().roundToPx()
    }
    // When showModal is true, the background goes on the outer column and covers the keypad area
    // too. Otherwise it goes only on the upper content column.
    val showModal = isTabletOrDesktop || method == AuthMethod.BIOMETRICS
    // The keypad is disabled once the attempt succeeds, while loading, and for any method other
    // than PIN.
    val showKeypad = !verified && !isLoading && method == AuthMethod.PIN

    // Defined once as a lambda so the same keypad can be emitted in either of the two positions
    // chosen by isTabletOrDesktop.
    val keypadContent: @Composable () -> Unit = {
        keypad(
            modifier = Modifier
                .navigationBarInsetPadding()
                .alpha(alpha),
            enabled = showKeypad,
            onKeyClick = onDigit,
            onIconClick = onDelete,
            showDelete = disabled,
            onDeleteClick = onRequestPin)
    }

    // Navigation bar insets are excluded from innerPadding, so the keypad and footer row apply
    // navigationBarInsetPadding themselves instead of getting it twice.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBars.TopBar(
                actions = LockTopBarActions.of(onRetryLoad),
                color = Color.White,
            )
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
    ) { innerPadding ->
        var backgroundModifier: Modifier = Modifier.background(ThemeColors.surfaceColor)
        // While loading or after biometric verification the backdrop replaces the plain background
        if (isLoading || (verified && method == AuthMethod.BIOMETRICS)) {
            LoadingScreens.LoadingContent(
                backgroundModifier.padding(innerPadding),
                color = MaterialTheme.colorScheme.onSecondary
            )
            // Clearing the modifier after the backdrop has used it leaves the columns below
            // without surfaceColor, so they do not paint over the loading content.
            backgroundModifier = Modifier
        } else if (verified) {
            // This effect sits inside a conditional branch. It announces once each time the branch
            // enters composition and runs again if verified turns false and then true.
            val announcement = stringResource(StringIds2.verifiedAnnouncement)
            LaunchedEffect(true) {
                ViewUtils.announceForAccessibility(context, announcement)
            }
        }
        // Exactly one of the two nested columns receives backgroundModifier: the outer one when
        // showModal, the inner one otherwise.
        Column(modifier = if (showModal) backgroundModifier else Modifier) {
            // weight(1f) gives this column all the height the outer column has left, which on
            // narrow screens is whatever the keypad below does not use.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .then(if (showModal) Modifier else backgroundModifier)
                    .padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Takes 16% of the height still available in this column, pushing the logo
                    // down from the top bar.
                    Spacer(modifier = Modifier.fillMaxHeight(0.16f))
                    Image(
                        painter = painterResource(id = Images.logo),
                        contentDescription = stringResource(id = StringIds2.logoDescription),
                        modifier = Modifier
                            .width(250.dp)
                            .scale(pulse),
                    )
                    // This is the same condition as isPinEligible, so the boxes, footer and keypad
                    // fade all appear together.
                    if (method == AuthMethod.PIN && !isLoading) {
                        Spacer(modifier = Modifier.fillMaxHeight(0.35f))
                        CodeBoxes.CharacterBoxes(
                            text = inputValue,
                            highlighted = true,
                            animated = true,
                            isSuccess = verified
                        )
                        // The button that opens the PIN dialog appears only when hasNativeService
                        // is true.
                        if (hasNativeService) {
                            AlignedTextButton.ShowTextButton(
                                TaggedItem(
                                    name = stringResource(id = StringIds2.pinDialogButton),
                                    content = {
                                        setPinDialogShown(pinDialog, true)
                                    }),
                                modifier = Modifier.padding(top = AppDimensions.getSizeDp24()),
                                alignment = TextAlignment.Center,
                                color = MaterialTheme.colorScheme.onSecondary,
                            )
                        }
                        // The weighted spacer absorbs the remaining height, pinning the footer row
                        // to the bottom of the column.
                        Spacer(Modifier.weight(1f))

                        Row(
                            modifier = Modifier
                                .navigationBarInsetPadding()
                                .padding(
                                    start = AppDimensions.getSizeDp16(),
                                    end = AppDimensions.getSizeDp16(),
                                    bottom = AppDimensions.getSizeDp16()
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            ButtonComponents.actionButton(
                                TaggedItem(
                                    name = stringResource(StringIds2.forgotPasswordButton),
                                    content = onForgotPassword
                                )
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            val footerDescription = stringResource(StringIds2.footerImageDescription)
                            // An empty description hides both the footer image and its trailing
                            // spacer, leaving one weighted spacer to push the two buttons to
                            // opposite ends.
                            if (footerDescription.isNotEmpty()) {
                                Image(
                                    painter = painterResource(id = Icons.footerImage),
                                    contentDescription = footerDescription,
                                    modifier = Modifier.height(dimensionResource(id = Dimens.footerImageHeight)),
                                )
                                Spacer(modifier = Modifier.weight(1f))
                            }
                            // stringResource is composable and cannot be called inside the
                            // semantics lambda, so the label is resolved here first.
                            val clickLabel = stringResource(StringIds2.resetAppClickLabel)
                            ButtonComponents.actionButton(
                                TaggedItem(
                                    name = stringResource(StringIds2.resetAppButton),
                                    content = onResetApp
                                ),
                                modifier = Modifier.semantics {
                                    // Adds a labelled click action for accessibility services.
                                    // Returning true reports the action as handled.
                                    onClick(label = clickLabel) {
                                        onResetApp()
                                        true
                                    }
                                },
                                icon = Icons.resetAppIcon
                            )
                        }
                    }
                }
                // Wide screens place the keypad inside the content column, narrow ones below it
                if (isTabletOrDesktop) {
                    keypadContent()
                }
                // Confirming closes this dialog and raises the biometrics flag. Dismissing by
                // button or outside tap only closes it.
                if (isPinDialogShown(pinDialog)) {
                    AlertDialogs.AlertDialogContent(
                        onDismiss = { setPinDialogShown(pinDialog, false) },
                        title = stringResource(StringIds2.pinDialogTitle),
                        text = stringResource(StringIds2.pinDialogMessage),
                        confirmButton = TaggedItem(
                            name = stringResource(StringIds2.pinDialogConfirm),
                            content = {
                                setPinDialogShown(pinDialog, false)
                                setBiometricsShown(biometricsShown, true)
                            }
                        ),
                        dismissButton = TaggedItem(
                            name = stringResource(StringIds2.pinDialogDismiss),
                            content = { setPinDialogShown(pinDialog, false) }
                        )
                    )

                }
                if (isBiometricsShown(biometricsShown)) {
                    // progressFlow is collected only while the flag is true, starting each time
                    // from Loading2. Clearing the flag removes this block and stops the
                    // collection.
                    val result by progressFlow.collectAsStateWithLifecycle(Result2.Loading2())

                    when (result) {
                        is Result2.Loading2 -> Unit
                        is Result2.Success -> {
                            // A success resets input through onReset and drops the flag, which
                            // ends the subscription.
                            onReset()
                            setBiometricsShown(biometricsShown, false)
                        }
                        is Result2.Failure -> ErrorDialogs.showError(
                            (result as Result2.Failure).throwable,
                            onDismiss = { setBiometricsShown(biometricsShown, false) }
                        )
                    }
                }
            }
            // On narrow screens the keypad sits below the weighted column inside the outer column,
            // so it gets the background only when showModal is true.
            if (!isTabletOrDesktop) {
                keypadContent()
            }
        }
    }
    // A failed attempt is handed to showAuthError with a callback that calls onLogout.
    OverlayScaffold.loadStateContent(attempt, {}, { failure ->
        showAuthError(failure) { onLogout() }
    })
    // Emitted after the Scaffold, so the overlay is drawn above the whole screen while the attempt
    // is loading.
    if (attempt != null && attempt.isLoading()) {
        OverlayBox.showOverlay()
    }

}

/**
 * Reads the flag. Because the read happens during composition, changing the flag recomposes the
 * caller.
 */
private fun isPinDialogShown(state: MutableState<Boolean>) = state.value

/**
 * Writing the flag schedules recomposition of any composable that read it.
 */
private fun setPinDialogShown(state: MutableState<Boolean>, value: Boolean)
{
    state.value = value }

private fun isBiometricsShown(state: MutableState<Boolean>) = state.value

/**
 * Setting the flag to false removes the block that collects progressFlow on the next
 * recomposition.
 */
private fun setBiometricsShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

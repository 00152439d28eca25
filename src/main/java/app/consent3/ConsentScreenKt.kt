/*
 * Renders a device consent screen. ConsentScreen collects the view model's Result2 state and
 * passes it to renderContent, together with the device info, the representee role and the
 * view-model callbacks. showContent offers the same rendering to callers that already hold a state
 * value. renderContent builds a scaffold with a back action and a scrollable column holding a
 * header image, role-dependent consent text, a device row and accept and decline buttons. A
 * remembered flag records which button was tapped last; with result.isSuccess() it decides which
 * button shows loading, and a Failure result also opens an error dialog whose retry returns to the
 * view model.
 */
package app.consent3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ActionButtons
import app.button.ItemState
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.error.ErrorDialogs
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import messages2.SealedMessage
import app.model13.RepresenteeType
import app.result.Result2
import app.search5.ProfileFormViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Consent screen for a device: shows the consent text, the device and
 * buttons to accept or decline.
 */

@Composable
fun ConsentScreen(
    viewModel: ProfileFormViewModel,
    deviceInfo: SealedMessage.DeviceInfoMessage,
    modifier: Modifier = Modifier,
) {
    // Collects the view model state only while the lifecycle is at least STARTED. Each new value
    // recomposes the screen and flows down as result.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Accept is wired to onStart and decline to onContinue, so any change to what those view-model
    // methods do must be reflected here. onRetry reaches only the error dialog.
    renderContent(
        result = state,
        deviceInfo = deviceInfo,
        representeeType = viewModel.role,
        onNavigateBack = viewModel::onBack,
        onAccept = viewModel::onStart,
        onDecline = viewModel::onContinue,
        onRetry = viewModel::resetState,
        modifier = modifier,
    )
}


/**
 * Public counterpart of renderContent that forwards every parameter by position, so a caller can
 * render the screen from a given Result2 without a view model. Reordering either parameter list
 * would silently swap the same-typed lambdas.
 */
@Suppress("SpellCheckingInspection")
@Composable
fun showContent(
    result: Result2,
    deviceInfo: SealedMessage.DeviceInfoMessage,
    representeeType: RepresenteeType,
    onNavigateBack: () -> Unit,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) = renderContent(
    result,
    deviceInfo,
    representeeType,
    onNavigateBack,
    onAccept,
    onDecline,
    onRetry,
    modifier,
)

@Suppress("SpellCheckingInspection")
@Composable
private fun renderContent(
    result: Result2,
    deviceInfo: SealedMessage.DeviceInfoMessage,
    representeeType: RepresenteeType,
    onNavigateBack: () -> Unit,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar carries a single DefaultOption action that calls onNavigateBack.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = onNavigateBack,
                    ),
                ),
            )
        },
        content = { paddingValues ->
            // Remembers which button was pressed last, so only that one shows loading
            var isAccepted by remember { mutableStateOf(true) }
            LayoutComponents.ResponsiveContainer(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // Vertical scrolling keeps the buttons reachable when the consent text is taller
                // than the screen. The scroll state is remembered across recompositions.
                Column(
                    modifier = Modifier
                        .verticalScroll(
                            state = rememberScrollState(),
                        )
                        .padding(
                            horizontal = AppDimensions.sizeDp12,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    SpacerSizes.spacer4()
                    // A null contentDescription keeps this header image out of accessibility
                    // output. Its width is at least its height and may grow without bound.
                    Image(
                        painter = painterResource(id = Icons.consentHeader),
                        contentDescription = null,
                        modifier = Modifier
                            .height(height = AppDimensions.sizeDp64Wide)
                            .widthIn(
                                min = AppDimensions.sizeDp64Wide,
                                max = Dp.Infinity,
                            ),
                    )

                    SpacerSizes.spacer1()
                    // For LEGAL_REPRESENTEE the consent string is formatted with the person's
                    // name, falling back to a StringLookup value when personName is null. Every
                    // other role gets the plain consent text with no format arguments.
                    val textConsent = when (representeeType) {
                        RepresenteeType.LEGAL_REPRESENTEE -> stringResource(
                            id = StringIds2.consentTextForRepresentee,
                            deviceInfo.personName ?: StringLookup.decode(21580),
                        )

                        else -> stringResource(id = StringIds2.consentText)
                    }
                    TextBlock(
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.sizeDp12,
                            ),
                        text = textConsent,
                        previewOff = true,
                    )
                    SpacerSizes.spacer1()

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.surface,
                                RoundedCornerShape(12.dp),
                            )
                            .padding(
                                horizontal = AppDimensions.sizeDp12,
                                vertical = AppDimensions.sizeDp16,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The device icon is announced using deviceType as its description.
                        Image(
                            painter = painterResource(id = Icons.deviceIcon),
                            contentDescription = deviceInfo.deviceType,
                            modifier = Modifier
                                .height(height = AppDimensions.sizeDp24Wide)
                                .widthIn(
                                    min = AppDimensions.sizeDp24Wide,
                                    max = Dp.Infinity,
                                ),
                        )
                        SpacerSizes.spacer5()
                        Text(
                            text = deviceInfo.model,
                            modifier = Modifier.semantics {
                                // Sets the semantic text explicitly to the model string, so
                                // accessibility services read exactly that value for this row.
                                text = AnnotatedString(deviceInfo.model)
                            },
                            style = AppTheme.typography.bodyMedium,
                        )
                    }

                    SpacerSizes.spacer4()

                    val itemAccept = stringResource(id = StringIds2.acceptButton)
                    // Accept state, traced: after a tap on accept, isAccepted is true, so once
                    // result.isSuccess() holds, accept shows LOADING and decline DISABLED. While
                    // result is not a success, including Failure, both buttons stay ENABLED and
                    // can be tapped again.
                    val acceptItem = TaggedItem(
                        name = itemAccept,
                        state = when {
                            result.isSuccess() && isAccepted -> ItemState.LOADING
                            result.isSuccess() -> ItemState.DISABLED
                            else -> ItemState.ENABLED
                        },
                    ) {
                        // Recording the choice in the remembered flag is what later ties the
                        // success state to this button. The flag is held by remember rather than
                        // rememberSaveable, so it survives recomposition but not recreation of the
                        // composition.
                        isAccepted = true
                        onAccept()
                    }
                    ActionButtons.ActionButton(
                        item = acceptItem,
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.sizeDp12,
                            ),
                        size = WindowSizeClass.LargeFullWidth,
                    )
                    SpacerSizes.spacer7()
                    val itemRefusal = stringResource(id = StringIds2.declineButton)
                    TaggedItem(
                        name = itemRefusal,
                        state = when {
                            // Mirror of the accept logic: with isAccepted false, success makes
                            // decline LOADING and accept DISABLED. The flag starts as true, so
                            // before any tap a success would mark accept as the loading one.
                            result.isSuccess() && !isAccepted -> ItemState.LOADING
                            result.isSuccess() -> ItemState.DISABLED
                            else -> ItemState.ENABLED
                        },
                    ) {
                        isAccepted = false
                        onDecline()
                    }.run {
                        // run passes the TaggedItem as this to LoadingButton. Decline is drawn
                        // with LoadingButton while accept goes through ActionButtons.ActionButton,
                        // so the two buttons pass through different composables.
                        LoadingButton(
                            item = this,
                            modifier = Modifier
                                .padding(
                                    horizontal = AppDimensions.sizeDp12,
                                ),
                            size = WindowSizeClass.LargeFullWidth,
                        )
                    }
                    SpacerSizes.spacer4()
                }

            }

            if (result is Result2.Failure) {
                // The dialog is drawn on top of the screen content whenever result is Failure, and
                // retry calls onRetry. Because a Failure is not a success, both buttons are
                // ENABLED behind the dialog.
                ErrorDialogs.showError(result.throwable, onRetry)
            }
        },
    )
}

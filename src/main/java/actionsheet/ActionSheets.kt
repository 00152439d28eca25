/*
 * Renders the card-control action sheet. actionScreen reads the state, card details, policy and
 * pending action from CardControlViewModel and passes them, with view-model callbacks, to
 * drawActionSheet. drawActionSheet builds a scaffold with a back bar titled for the pending
 * action, shows a card summary row built from the booking details, then picks one of four dialog
 * groups by PendingAction. The dialog groups take their Identity from the value the overlay
 * delivers for the current Result2 state, not from the booking. Confirm buttons build a message
 * through handleControlAction and hand it, with the identity's target, to onPinForm, while the
 * replace group passes the chosen option to loadMessage.
 */
package actionsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.CustomerSegment
import app.action.LabelItem
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.list3.AppBars
import app.billing.Booking
import app.billing.Identity
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.ui.dialog2.InfoDialogs
import app.error.OverlayBox
import app.helpers.CardStateMapper
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.locale.LocaleLocalHolder
import app.result.Result2
import app.status.StatusMessages
import app.strings.Colors
import strings.StringDecoder
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import cardcontrol.CardControlViewModel
import cardcontrol.CardControlViewModel.ControlType
import cardcontrol.CardControlViewModel.PendingAction

@Composable
fun actionScreen(
    vm: CardControlViewModel,
    modifier: Modifier = Modifier
) {
    // This recomposes whenever vm.state emits, and it collects only while the lifecycle is at
    // least STARTED.
    val uiStateRaw by vm.state.collectAsStateWithLifecycle()
    // Unlike state, cardDetails and policy are read directly from the view model rather than
    // collected.
    val info = vm.cardDetails
    val uiState: Result2 = uiStateRaw
    val policies = vm.policy

    // Wiring: dismiss backs the navigation icon, buildMessage builds the confirmation text,
    // saveSettings receives confirmed actions, and showMessage receives the option picked in the
    // replace flow.
    drawActionSheet(
        info = info,
        uiState = uiState,
        policies = policies,
        onDismiss = vm::dismiss,
        pendingAction = vm.pendingAction,
        handleControlAction = vm::buildMessage,
        onPinForm = vm::saveSettings,
        loadMessage = vm::showMessage,
        modifier = modifier
    )

}

/**
 * Shows a confirm dialog followed by an informational dialog. The confirm button calls
 * handleControlAction again when tapped, so the message sent to onPinForm is built from the same
 * ACTIVATE type and code as the bold text on screen.
 */
@Composable
private fun drawActivate(
    info: Identity,
    handleControlAction: (ControlType, String) -> String,
    onPinForm: (String, String) -> Unit
) {
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.activateTitle),
        text = buildAnnotatedString {
            append(buildString {
                append(stringResource(StringIds2.activateMessage, info.target))
                // Appends the string StringDecoder returns for a fixed id, so the message and the
                // bold value below form one continuous text.
                append(StringDecoder.decode(31105))
            })
            // Only the generated value is bold; the message before it keeps the default weight.
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(handleControlAction(ControlType.ACTIVATE, info.code)) }
        },
        primaryLabel = stringResource(StringIds2.confirmLabel),
        primaryAction = { onPinForm(info.target, handleControlAction(ControlType.ACTIVATE, info.code)) }
    )
    // This dialog has no primary action; it only formats both options and the code into its text.
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.activateNote),
        text = buildAnnotatedString {
            append(stringResource(StringIds2.activateDetails, info.firstOption, info.secondOption, info.code))
        }
    )
}

/**
 * Shows three dialogs in a fixed order: block, unblock, and an untitled details dialog. Block and
 * unblock follow the same pattern and use the same StringDecoder id between the message and the
 * bold value; they differ only in string ids and ControlType.
 */
@Composable
private fun drawBlock(
    info: Identity,
    handleControlAction: (ControlType, String) -> String,
    onPinForm: (String, String) -> Unit
) {
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.blockTitle),
        text = buildAnnotatedString {
            append(stringResource(StringIds2.blockMessage, info.target))
            append(StringDecoder.decode(31107))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(handleControlAction(ControlType.BLOCK, info.code)) }
        },
        primaryLabel = stringResource(StringIds2.confirmLabel),
        primaryAction = { onPinForm(info.target, handleControlAction(ControlType.BLOCK, info.code)) }
    )
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.unblockTitle),
        text = buildAnnotatedString {
            append(stringResource(StringIds2.unblockMessage, info.target))
            append(StringDecoder.decode(31107))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(handleControlAction(ControlType.UNBLOCK, info.code)) }
        },
        primaryLabel = stringResource(StringIds2.confirmLabel),
        primaryAction = { onPinForm(info.target, handleControlAction(ControlType.UNBLOCK, info.code)) }
    )
    // This is the only dialog in the file with no title argument; it displays the two options and
    // the code.
    InfoDialogs.infoDialog(
        text = buildAnnotatedString {
            append(stringResource(StringIds2.blockDetails, info.firstOption, info.secondOption, info.code))
        }
    )
}

/**
 * Follows the same two-dialog pattern as drawActivate, using ControlType.PIN_REMINDER and the pin
 * reminder string ids.
 */
@Composable
private fun drawPinReminder(
    info: Identity,
    handleControlAction: (ControlType, String) -> String,
    onPinForm: (String, String) -> Unit
) {
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.pinReminderTitle),
        text = buildAnnotatedString {
            append(stringResource(StringIds2.pinReminderMessage, info.target))
            append(StringDecoder.decode(31112))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(handleControlAction(ControlType.PIN_REMINDER, info.code)) }
        },
        primaryLabel = stringResource(StringIds2.confirmLabel),
        primaryAction = { onPinForm(info.target, handleControlAction(ControlType.PIN_REMINDER, info.code)) }
    )
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.pinReminderNote),
        text = buildAnnotatedString {
            append(stringResource(StringIds2.pinReminderDetails, info.firstOption, info.secondOption, info.code))
        }
    )
}

/**
 * The first two dialogs are text only. The third offers two buttons whose labels are the
 * identity's options, and tapping one passes that label text to loadMessage, so each label is also
 * the value sent.
 */
@Composable
private fun drawReplace(
    info: Identity,
    loadMessage: (String) -> Unit
) {
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.replaceTitle),
        text = buildAnnotatedString { append(stringResource(StringIds2.replaceMessage)) }
    )
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.replaceCheckTitle),
        text = buildAnnotatedString { append(stringResource(StringIds2.replaceCheckMessage)) }
    )
    InfoDialogs.infoDialog(
        title = stringResource(StringIds2.replaceSecondTitle),
        text = buildAnnotatedString { append(stringResource(StringIds2.replaceSecondMessage)) },
        body = stringResource(StringIds2.replaceButton),
        primaryLabel = info.firstOption,
        primaryAction = { loadMessage(info.firstOption) },
        secondaryLabel = info.secondOption,
        secondaryAction = { loadMessage(info.secondOption) }
    )
}

/**
 * The header row is built from info, a Booking, while the dialog groups use the Identity taken
 * from uiState. The two can therefore come from different sources.
 */
@Composable
private fun drawActionSheet(
    info: Booking,
    uiState: Result2,
    policies: CustomerSegment,
    onDismiss: () -> Unit,
    pendingAction: PendingAction,
    handleControlAction: (ControlType, String) -> String,
    onPinForm: (String, String) -> Unit,
    loadMessage: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // This when is an expression, so it must map every PendingAction constant. Adding a constant
    // fails to compile here until it has a title.
    val title = stringResource(
        when (pendingAction) {
            PendingAction.ACTIVATE -> StringIds2.activateSheetTitle
            PendingAction.BLOCK -> StringIds2.blockSheetTitle
            PendingAction.REPLACE -> StringIds2.replaceSheetTitle
            PendingAction.PIN_REMINDER -> StringIds2.pinReminderSheetTitle
        }
    )
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
                title = title
            )
        },
        content = { padding ->
            val contentModifier = Modifier.padding(padding)
            OverlayBox.boxOverlay(uiState, contentModifier, {}) { value -> val identity = value as Identity
                // The value cast to Identity just above must really be an Identity, or the cast
                // throws ClassCastException before any of this content is drawn.
                LayoutComponents.ResponsiveContainer {
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition. Padding comes after verticalScroll, so it is part of the
                    // scrolled content.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(AppDimensions.sizeDp12),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title, status text and leading icon all come from the booking, and the
                        // icon also depends on policies. The trailing action label appears only
                        // for ACTIVATE; takeIf yields null for every other action.
                        SettingsItemRenderer.Render(
                            SettingsItem.InputItem(
                                title = CardStateMapper.buildCardLabel(info),
                                description = StatusMessages.buildStatusText(
                                    info,
                                    LocalContext.current,
                                    LocaleLocalHolder.getLocaleLocal().current
                                ),
                                leading = LabelItem(key = CardStateMapper.resolveIconId(info, policies), title = null),
                                trailing = LabelItem(
                                    key = Colors.actionIcon,
                                    title = stringResource(StringIds2.actionLabel)
                                ).takeIf { pendingAction == PendingAction.ACTIVATE }
                            )
                        )
                        // The spacer separates the summary row from the dialog group below it.
                        SpacerSizes.spacer2()
                        // REPLACE is the only branch that gets loadMessage instead of the message
                        // builder and onPinForm.
                        when (pendingAction) {
                            PendingAction.ACTIVATE -> drawActivate(identity, handleControlAction, onPinForm)
                            PendingAction.BLOCK -> drawBlock(identity, handleControlAction, onPinForm)
                            PendingAction.REPLACE -> drawReplace(identity, loadMessage)
                            PendingAction.PIN_REMINDER -> drawPinReminder(identity, handleControlAction, onPinForm)
                        }
                    }
                }
            }
        }
    )
}

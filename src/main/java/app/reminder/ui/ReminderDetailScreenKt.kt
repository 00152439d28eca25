/*
 * Renders a reminder's detail screen inside a bank payment session. The route collects the
 * session's CheckoutState and passes it to a scaffold, which turns each user action into a session
 * call. The scaffold owns one focus state, and both the system back press and the secondary chip
 * use it to open a cancel confirmation dialog. The content stacks an overlay for the loaded
 * request, load-state overlays for the confirm and cancel results, and a loading indicator. Inside
 * the loaded overlay, the response becomes an account picker row, one sectioned detail card and
 * two action chips.
 */
package app.reminder.ui

import accountselection.AccountSelection.AccountSelectionScreen
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.banner.Banner.BannerContent
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.layout.ResponsiveContainer
import detaillayout.DetailContent
import dialog.ConfirmationDialog
import app.dialog6.FocusActiveState
import dialog.rememberFocusActiveState
import app.format3.DateFormatter
import app.format3.TextFormatter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.alert.SettingsItem.SwitchItem
import app.ui.indicator.showLoading
import app.finance.Adjustment
import app.finance.BankAccount
import app.finance.BillingFrequency
import app.finance.Code
import app.finance.CurrencyAmount
import app.finance.RecurringSchedule
import app.error.boxOverlay
import app.error.loadStateOverlay
import overlayactions.OverlayAction
import payee.format
import app.payment.BankPaymentSession
import app.payment.CheckoutState
import picker.ItemPicker
import app.account5.Reference
import app.account5.Response
import app.result.Result2
import results.mapValue
import app.composables.AppScaffold
import app.icon.AlertModel
import app.icon.ListItemView
import app.strings.StringIds2
import app.strings.StringLookup
import app.list3.AppBars.TopBar

/**
 * Two sample references that differ only in the id string; createSampleReminder gives both the
 * same amount and account label.
 */
private val sampleReminders = listOf(
    createSampleReminder(StringLookup.decode(47641)),
    createSampleReminder(StringLookup.decode(47642)),
)

@Composable
private fun ReminderScaffold(
    state: CheckoutState,
    onRetry: (Reference) -> Unit,
    onSelectItem: (Reference?) -> Unit,
    onBack: () -> Unit,
    onDismiss: (OverlayAction.Option?) -> Unit,
    onOpenFile: (OverlayAction.Option?) -> Unit,
    onSelect: (OverlayAction.Option?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The actionable title is used only when the request value is a loaded response whose
    // isActionable is true. A null value gives null from the safe call, not true, so the default
    // title is shown.
    val labelResId =
        if ((state.request.value as Response.Loaded?)?.isActionable() == true) StringIds2.topBarTitleActionable else StringIds2.topBarTitle
    // This focus state is remembered so it survives recomposition. The back handler and the cancel
    // chip both activate it, and the ConfirmationDialog in the body reads it to decide whether it
    // is shown.
    val focusState = rememberFocusActiveState()
    // The back callback is not registered in inspection mode, so previews render without it.
    if (!LocalInspectionMode.current) {
        // Back press opens the confirmation dialog.
        BackHandler { focusState.activate() }
    }

    // The scaffold's padding goes to ResponsiveContainer so the content starts below the top bar.
    AppScaffold(
        modifier = modifier,
        topBar = { TopBar(title = stringResource(labelResId)) },
        content = { padding ->
            ResponsiveContainer(modifier = Modifier.padding(padding)) {
                ReminderScreenContent(
                    state = state,
                    onRetry = onRetry,
                    onSelectItem = onSelectItem,
                    onBack = onBack,
                    onDismiss = onDismiss,
                    onOpenFile = onOpenFile,
                    onSelect = onSelect,
                    focus = focusState
                )
            }
        }
    )
}

@Composable
fun ReminderDetailRoute(
    session: BankPaymentSession,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // the value here recomposes the route on every new CheckoutState.
    val state = unwrapState(session.uiState.collectAsStateWithLifecycle())
    // onRetry changes the current item, onSelectItem confirms, and onBack cancels. The three
    // overlay callbacks all call openFile: onDismiss and onSelect pass confirmSelection true, and
    // onOpenFile passes false.
    ReminderScaffold(
        state = state,
        onRetry = { session.setCurrentItem(it) },
        onSelectItem = { session.select(it) },
        onBack = { session.cancel() },
        onDismiss = { session.openFile(it, confirmSelection = true) },
        onOpenFile = { session.openFile(it, confirmSelection = false) },
        onSelect = { session.openFile(it, confirmSelection = true) },
        modifier = modifier
    )
}

private fun unwrapState(
    state: State<CheckoutState>
): CheckoutState = state.value

@Composable
private fun ReminderScreenContent(
    state: CheckoutState,
    onRetry: (Reference) -> Unit,
    onSelectItem: (Reference?) -> Unit,
    onBack: () -> Unit,
    onDismiss: (OverlayAction.Option?) -> Unit,
    onOpenFile: (OverlayAction.Option?) -> Unit,
    onSelect: (OverlayAction.Option?) -> Unit,
    focus: FocusActiveState
) {
    // The request result is mapped to Response.Loaded, and the body is composed only with that
    // loaded value. This overlay's retry is wired to onDismiss, which is openFile with
    // confirmation.
    boxOverlay(
        mapValue(state.request) { it as Response.Loaded },
        onRetry = onDismiss
    ) { response ->
        ReminderBodyContent(
            state = state,
            response = response,
            onRetry = onRetry,
            onSelectItem = onSelectItem,
            onClose = onBack,
            focus = focus
        )
    }

    // Confirm failures retry through onOpenFile (no confirmation). Cancel failures below retry
    // through onSelect (with confirmation).
    loadStateOverlay(
        state.confirmResult,
        onRetry = onOpenFile
    )

    loadStateOverlay(
        state.cancelResult,
        onRetry = onSelect
    )

    // A null progress and a progress that is not loading both skip the spinner; only an explicit
    // true shows it.
    if (state.progress?.isLoading == true) {
        showLoading()
    }
}

@Composable
private fun ReminderBodyContent(
    state: CheckoutState,
    response: Response.Loaded,
    onRetry: (Reference) -> Unit,
    onSelectItem: (Reference?) -> Unit,
    onClose: () -> Unit,
    focus: FocusActiveState
) {
    // Rendering the body requires a selected reference; without one, requireNotNull throws
    // IllegalArgumentException with the looked-up message.
    requireNotNull(state.selectedReference) { StringLookup.decode(27065) }
    val reference = state.selectedReference!!

    // item is null only for an actionable response whose record has no secondary, and then the
    // picker is omitted.
    val item = itemRow(response, reference)
    // When the record or its schedule is null, detailList returns an empty list, and sectionList
    // shows a standalone start date instead.
    val sections = sectionList(response, detailList(response.record?.schedule))
    // The primary chip confirms state.selectedReference. The secondary chip only opens the
    // confirmation dialog, so cancelling takes a second step.
    val actions = actionList(
        state = state,
        onSelect = { onSelectItem(state.selectedReference) },
        onCancel = { focus.activate() }
    )

    DetailContent(
        {
            if (item != null) {
                // This object receives the picker's shown, dismissed and item-selected
                // notifications.
                val pickerScreen = AccountSelectionScreen()
                // Arguments are positional, in this order: current row, title, options wrapped as
                // data, option row renderer, selection handler, shown callback, dismissed
                // callback.
                ItemPicker(
                    item,
                    stringResource(StringIds2.pickerTitle),
                    Result2.Data(response.options),
                    { option: Reference, onClick: () -> Unit ->
                        SwitchItem(
                            label = option.label,
                            value = format(option.account),
                            amount = option.amount?.let { Adjustment.AmountOnly(it) },
                            onClick = onClick,
                            semantics = {
                                text = AnnotatedString(TextFormatter.forAccessibility(format(option.account)))
                            }
                        )
                    },
                    { selected: Reference ->
                        onRetry(selected)
                        // The session is told about the new item through onRetry before
                        // pickerScreen is notified.
                        pickerScreen.onItemSelected()
                    },
                    { pickerScreen.onShown() },
                    { pickerScreen.onDismissed() }
                )
            }
        },
        sections,
        actions
    )

    // The dialog is always composed, and focus decides its visibility. Only a true result calls
    // onClose, which reaches session.cancel(); false leaves the screen as it is.
    ConfirmationDialog(
        title = stringResource(StringIds2.cancelDialogTitle),
        confirmText = stringResource(StringIds2.cancelDialogConfirm),
        text = stringResource(StringIds2.cancelDialogText),
        state = focus,
        onResult = { if (it) onClose() }
    )
}

/**
 * A null schedule yields an empty list. Otherwise there are always four rows in this order:
 * frequency, count, start date, end date.
 */
@Composable
private fun detailList(schedule: RecurringSchedule?): List<BannerContent> =
    schedule?.let { option ->
        listOf(
            BannerContent(
                label = stringResource(StringIds2.scheduleFrequencyLabel),
                formatted = frequencyLabel(option.frequency)
            ),
            BannerContent(
                label = stringResource(StringIds2.scheduleCountLabel),
                formatted = if (option.count == 0 || option.count == null) {
                    // A count of 0 and a null count both show the unlimited text; a count of 12
                    // shows "12".
                    stringResource(StringIds2.scheduleCountUnlimited)
                } else {
                    option.count.toString()
                }
            ),
            BannerContent(
                label = stringResource(StringIds2.scheduleStartDateLabel),
                formatted = DateFormatter.formatDateComposable(option.startDate)
            ),
            BannerContent(
                label = stringResource(StringIds2.scheduleEndDateLabel),
                formatted = option.toDate?.let { DateFormatter.formatDateComposable(it) }
                    ?: stringResource(StringIds2.scheduleEndDateNone)
            )
        )
    } ?: emptyList()

/**
 * Builds one AlertModel whose rows run sender, account, message, comment and start date, followed
 * by the schedule rows. listOfNotNull drops the rows that are absent.
 */
@Composable
private fun sectionList(
    response: Response.Loaded,
    details: List<BannerContent>
): List<AlertModel> {
    val icon = response.record?.let { record ->
        ListItemView.Icon.ImageIcon(record.amount)
    }
    // The amount icon is shown only for non-actionable responses.
    val avatar = if (!response.isActionable()) icon else null

    // For non-actionable responses the sender row requires the record, its receiver and the
    // receiver's label; a null among them throws NullPointerException.
    val senderItem = if (!response.isActionable()) {
        BannerContent(
            label = stringResource(StringIds2.senderLabel),
            formatted = response.record?.receiver?.label!!
        )
    } else {
        null
    }

    // The account row is always present and needs record.receiver.account to be non-null.
    val accountItem = BannerContent(
        label = stringResource(StringIds2.accountLabel),
        formatted = format(response.record?.receiver?.account!!)
    )

    // message wins over description. If both are null, or the record is null, no row is added.
    val messageItem = response.record?.message?.let { message ->
        BannerContent(
            label = stringResource(StringIds2.messageLabel),
            formatted = message
        )
    } ?: response.record?.description?.let { description ->
        BannerContent(
            label = stringResource(StringIds2.messageLabel),
            formatted = description
        )
    }

    // This row is labelled with commentLabel and shows response.comment, which must be non-null.
    val amountItem = BannerContent(
        label = stringResource(StringIds2.commentLabel),
        formatted = response.comment!!
    )

    // The start date only appears when there is no schedule section.
    val date = response.record?.date
    // The date row is kept only when details is empty, because detailList already shows
    // schedule.startDate; this way the start date never appears twice.
    var firstOn: BannerContent? = null
    if (date != null) {
        val dateItem = BannerContent(
            label = stringResource(StringIds2.scheduleStartDateLabel),
            formatted = DateFormatter.formatDateComposable(date)
        )
        if (details.isEmpty()) {
            firstOn = dateItem
        }
    }

    return listOf(
        AlertModel(
            icon = avatar,
            contentItems = listOfNotNull(
                senderItem,
                accountItem,
                messageItem,
                amountItem,
                firstOn
            ).plus(details).toImmutableList()
        )
    )
}

@Composable
private fun itemRow(
    response: Response.Loaded,
    reference: Reference
): SwitchItem? {
    // When actionable, a row appears only if the record has a secondary, and it shows the receiver
    // label and record amount. Otherwise the row shows the secondary's account, or falls back to
    // the selected reference, so the result is never null in that branch.
    val toggles = if (response.isActionable()) {
        response.record?.takeIf { it.secondary != null }?.let { record ->
            SwitchItem(
                label = stringResource(StringIds2.accountItemLabel),
                value = record.receiver.label,
                amount = Adjustment.AmountOnly(record.amount)
            )
        }
    } else {
        response.record?.secondary?.let { toggle ->
            SwitchItem(
                label = toggle.label,
                value = format(toggle.account),
                amount = toggle.amount?.let { Adjustment.AmountOnly(it) },
                semantics = {
                    text = AnnotatedString(TextFormatter.forAccessibility(format(toggle.account)))
                }
            )
        } ?: SwitchItem(
            label = reference.label,
            value = format(reference.account),
            amount = reference.amount?.let { Adjustment.AmountOnly(it) },
            semantics = {
                text = AnnotatedString(TextFormatter.forAccessibility(format(reference.account)))
            }
        )
    }

    return toggles
}

@Composable
private fun actionList(
    state: CheckoutState,
    onSelect: () -> Unit,
    onCancel: () -> Unit
): PersistentList<ChipSpec> {
    // This cast assumes the request holds a loaded response, which the body's overlay guarantees
    // before calling; any other value throws.
    val response = state.request.value as Response.Loaded

    // Both chip labels switch between their actionable and plain texts on the same flag.
    val isActionable = response.isActionable()
    val labelResId = if (isActionable) {
        StringIds2.primaryActionActionable
    } else {
        StringIds2.primaryAction
    }
    val cancelLabelResId = if (isActionable) {
        StringIds2.secondaryActionActionable
    } else {
        StringIds2.secondaryAction
    }

    // Each chip's visual state follows its own result, with errors shown: primary follows
    // confirmResult and secondary follows cancelResult.
    return persistentListOf(
        ChipSpec(
            variant = ChipSpec.ChipVariant.Primary,
            spec = TaggedItem(
                label = stringResource(labelResId),
                tag = StringLookup.decode(47648),
                state = ItemState.toState(state.confirmResult, showError = true),
                onClick = onSelect
            )
        ),
        ChipSpec(
            variant = ChipSpec.ChipVariant.Secondary,
            spec = TaggedItem(
                label = stringResource(cancelLabelResId),
                tag = StringLookup.decode(47649),
                state = ItemState.toState(state.cancelResult, showError = true),
                onClick = onCancel
            )
        )
    )
}

@Composable
private fun frequencyLabel(option: BillingFrequency): String = when (option) {
    BillingFrequency.ONE_OFF      -> stringResource(StringIds2.frequencyOneOff)
    BillingFrequency.WEEKLY       -> stringResource(StringIds2.frequencyWeekly)
    BillingFrequency.TWO_WEEKLY   -> stringResource(StringIds2.frequencyTwoWeekly)
    BillingFrequency.FOUR_WEEKLY  -> stringResource(StringIds2.frequencyFourWeekly)
    BillingFrequency.MONTHLY      -> stringResource(StringIds2.frequencyMonthly)
    BillingFrequency.QUARTERLY    -> stringResource(StringIds2.frequencyQuarterly)
    BillingFrequency.HALF_YEARLY  -> stringResource(StringIds2.frequencyHalfYearly)
    BillingFrequency.YEARLY       -> stringResource(StringIds2.frequencyYearly)
}

/**
 * Every sample uses the same amount in Code.Primary and the same account label; only the id
 * changes.
 */
private fun createSampleReminder(id: String) = Reference(
    id,
    CurrencyAmount(Code.Primary, 1337.42),
    BankAccount(label = StringLookup.decode(47653))
)

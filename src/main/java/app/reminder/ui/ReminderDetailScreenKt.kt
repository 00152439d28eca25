/*
 * Renders a detail and confirmation screen for a request held in a CheckoutState, which a
 * BankPaymentSession exposes as observable UI state. ReminderDetailRoute collects that state and
 * maps every UI callback to a session call. ReminderScaffold adds the top bar and back handling,
 * and ReminderScreenContent layers the request body with load-state overlays for fees and limits.
 * The body combines an optional account row with a picker, a single section of labelled detail
 * rows, two action chips and a cancel confirmation dialog. Most titles and button labels switch
 * between two wordings depending on whether the response is actionable.
 */
package app.reminder.ui

import app.selection.SelectionScreen.AccountSelectionScreen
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
import app.ui4.ItemList
import app.dialog6.AlertDialog
import app.dialog6.FocusActiveState
import app.dialog6.rememberDialogState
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
import model3.AccountEvent
import app.mapping5.format
import app.payment.BankPaymentSession
import app.payment.CheckoutState
import app.ui.picker.PickerScreen
import app.account5.Reference
import app.account5.Response
import app.result.Result2
import app.result.mapValue
import app.composables.AppScaffold
import app.icon.AlertModel
import app.icon.ListItemView
import app.strings.StringIds2
import app.strings.StringLookup
import app.list3.AppBars.TopBar

/**
 * Two sample references built by createSampleReminder that differ only in their identifier
 * argument.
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
    onDismiss: (AccountEvent.ErrorEvent?) -> Unit,
    onOpenFile: (AccountEvent.ErrorEvent?) -> Unit,
    onSelect: (AccountEvent.ErrorEvent?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The request value is treated as an ActionResponse or null, and only an actionable flag of
    // exactly true picks the actionable title; false or a null response both give the plain title.
    val labelResId =
        if ((state.request.value as Response.ActionResponse?)?.actionable == true) StringIds2.topBarTitleActionable else StringIds2.topBarTitle
    // This one dialog state is passed down to the body, so the system back press and the secondary
    // chip open the same cancel dialog, whose confirmation ends in onBack.
    val focusState = rememberDialogState()
    // Back handling is registered only outside inspection mode, so previews render without it.
    if (!LocalInspectionMode.current) {
        // Back press opens the confirmation dialog.
        BackHandler { focusState.activate() }
    }

    AppScaffold(
        modifier = modifier,
        topBar = { TopBar(title = stringResource(labelResId)) },
        content = { padding ->
            ResponsiveContainer(modifier = Modifier.padding(padding)) {
                // The scaffold padding goes to the container, so the content is laid out below the
                // top bar.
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

/**
 * Wires the session into the scaffold: retry sets the current item, item selection calls select,
 * and back cancels. The request overlay's retry (onDismiss) and the limits overlay's retry
 * (onSelect) call openFile with allowRedirect true, while the fees overlay's retry (onOpenFile)
 * passes false.
 */
@Composable
fun ReminderDetailRoute(
    session: BankPaymentSession,
    modifier: Modifier = Modifier
) {
    // The flow is collected only while the lifecycle is at least started, and reading the value
    // here makes this route recompose whenever the session emits a new state.
    val state = unwrapState(session.uiState.collectAsStateWithLifecycle())
    ReminderScaffold(
        state = state,
        onRetry = { session.setCurrentItem(it) },
        onSelectItem = { session.select(it) },
        onBack = { session.cancel() },
        onDismiss = { session.openFile(it, allowRedirect = true) },
        onOpenFile = { session.openFile(it, allowRedirect = false) },
        onSelect = { session.openFile(it, allowRedirect = true) },
        modifier = modifier
    )
}

/**
 * Returns the current value; because the read happens during composition, the calling composable
 * subscribes to later changes.
 */
private fun unwrapState(
    state: State<CheckoutState>
): CheckoutState = state.value

@Composable
private fun ReminderScreenContent(
    state: CheckoutState,
    onRetry: (Reference) -> Unit,
    onSelectItem: (Reference?) -> Unit,
    onBack: () -> Unit,
    onDismiss: (AccountEvent.ErrorEvent?) -> Unit,
    onOpenFile: (AccountEvent.ErrorEvent?) -> Unit,
    onSelect: (AccountEvent.ErrorEvent?) -> Unit,
    focus: FocusActiveState
) {
    // Each loaded request value is cast to ActionResponse, so this screen expects only that
    // response type; a failed request offers retry through onDismiss.
    boxOverlay(
        state.request.mapValue { it as Response.ActionResponse },
        onRetry = onDismiss
    ) { response ->
        ReminderBodyContent(
            state = state,
            response = response as Response.ActionResponse,
            onRetry = onRetry,
            onSelectItem = onSelectItem,
            onClose = onBack,
            focus = focus
        )
    }

    // The fees and limits load states each get their own overlay, and each overlay has its own
    // retry path into openFile.
    loadStateOverlay(
        state.fees,
        onRetry = onOpenFile
    )

    loadStateOverlay(
        state.limits,
        onRetry = onSelect
    )

    // The loading indicator appears only when options exists and reports success; null options
    // show nothing.
    if (state.options?.isSuccess == true) {
        showLoading()
    }
}

/**
 * Builds the body from the loaded response and the current selection, then declares the cancel
 * dialog, which shows or hides according to the shared focus state.
 */
@Composable
private fun ReminderBodyContent(
    state: CheckoutState,
    response: Response.ActionResponse,
    onRetry: (Reference) -> Unit,
    onSelectItem: (Reference?) -> Unit,
    onClose: () -> Unit,
    focus: FocusActiveState
) {
    // Throws IllegalArgumentException when no selection exists, so the forced read on the next
    // line succeeds whenever execution reaches it.
    requireNotNull(state.selection) { StringLookup.decode(27065) }
    val reference = state.selection!!

    val item = itemRow(response, reference)
    val sections = sectionList(response, detailList(response.record?.terms))
    // The primary chip hands the current selection to onSelectItem, while the secondary chip only
    // opens the confirmation dialog instead of cancelling directly.
    val actions = actionList(
        state = state,
        onSelect = { onSelectItem(state.selection) },
        onCancel = { focus.activate() }
    )

    ItemList(
        {
            // The picker appears only when itemRow returns a row; for actionable responses that
            // happens only when the record has a secondary entry.
            if (item != null) {
                val pickerScreen = AccountSelectionScreen()
                // Offers response.details as the picker's choices, each shown like the item row
                // with its label, formatted source, optional amount icon and accessibility text.
                PickerScreen(
                    item,
                    stringResource(StringIds2.pickerTitle),
                    Result2.Loading2(response.details),
                    { option: Reference, onClick: () -> Unit ->
                        SwitchItem(
                            title = option.label,
                            description = option.source.format(),
                            icon = option.target?.let { Adjustment.AmountOnly(it) },
                            onClick = onClick,
                            semantics = {
                                text = AnnotatedString(TextFormatter.forAccessibility(option.source.format()))
                            }
                        )
                    },
                    { selected: Reference ->
                        onRetry(selected)
                        // The chosen reference first goes to onRetry, which sets the session's
                        // current item, and only then is pickerScreen notified.
                        pickerScreen.onSelect()
                    },
                    { pickerScreen.onDismiss() },
                    { pickerScreen.onCancel() }
                )
            }
        },
        sections,
        actions
    )

    // The dialog result is true on confirmation, which calls onClose and so cancels the session;
    // any other result leaves the screen open.
    AlertDialog(
        title = stringResource(StringIds2.cancelDialogTitle),
        positiveText = stringResource(StringIds2.cancelDialogConfirm),
        message = stringResource(StringIds2.cancelDialogText),
        state = focus,
        onResult = { if (it) onClose() }
    )
}

/**
 * Returns an empty list for a null schedule, and sectionList uses that emptiness to decide whether
 * to show a standalone start date. Otherwise the rows are frequency, count, start date and end
 * date, in that order.
 */
@Composable
private fun detailList(schedule: RecurringSchedule?): List<BannerContent> =
    schedule?.let { option ->
        listOf(
            BannerContent(
                title = stringResource(StringIds2.scheduleFrequencyLabel),
                message = frequencyLabel(option.frequency)
            ),
            BannerContent(
                title = stringResource(StringIds2.scheduleCountLabel),
                message = if (option.count == 0 || option.count == null) {
                    // A count of 0 and a missing count both read as unlimited, while a count of 12
                    // is shown as "12".
                    stringResource(StringIds2.scheduleCountUnlimited)
                } else {
                    option.count.toString()
                }
            ),
            BannerContent(
                title = stringResource(StringIds2.scheduleStartDateLabel),
                message = DateFormatter.formatDateComposable(option.startDate)
            ),
            BannerContent(
                title = stringResource(StringIds2.scheduleEndDateLabel),
                message = option.toDate?.let { DateFormatter.formatDateComposable(it) }
                    ?: stringResource(StringIds2.scheduleEndDateNone)
            )
        )
    } ?: emptyList()

/**
 * Produces one AlertModel whose rows run sender, account, message, amount and lone start date,
 * followed by the schedule details; listOfNotNull drops any absent rows.
 */
@Composable
private fun sectionList(
    response: Response.ActionResponse,
    details: List<BannerContent>
): List<AlertModel> {
    val icon = response.record?.let { record ->
        ListItemView.Icon.ImageIcon(record.account)
    }
    // The avatar icon and the sender row appear only for non-actionable responses.
    val avatar = if (!response.actionable) icon else null

    val senderItem = if (!response.actionable) {
        // For non-actionable responses the record and its primary entry must exist, because the
        // forced label read throws otherwise.
        BannerContent(
            title = stringResource(StringIds2.senderLabel),
            message = response.record?.primary?.label!!
        )
    } else {
        null
    }

    // The account row appears in both modes, so every response shown here needs a record with a
    // primary entry.
    val accountItem = BannerContent(
        title = stringResource(StringIds2.accountLabel),
        message = response.record?.primary?.source!!.format()
    )

    // The code takes precedence over the comment, and when both are null no message row is added.
    val messageItem = response.record?.code?.let { message ->
        BannerContent(
            title = stringResource(StringIds2.messageLabel),
            message = message
        )
    } ?: response.record?.comment?.let { description ->
        BannerContent(
            title = stringResource(StringIds2.messageLabel),
            message = description
        )
    }

    // The response label must be non-null for this row to build.
    val amountItem = BannerContent(
        title = stringResource(StringIds2.commentLabel),
        message = response.label!!
    )

    // The start date only appears when there is no schedule section.
    val date = response.record?.date
    // The record date is shown only when the schedule contributes no rows; for example, a dated
    // record without a schedule gets a start-date row after the amount, while a scheduled one
    // takes its start date from the schedule rows.
    var firstOn: BannerContent? = null
    if (date != null) {
        val dateItem = BannerContent(
            title = stringResource(StringIds2.scheduleStartDateLabel),
            message = DateFormatter.formatDateComposable(date)
        )
        if (details.isEmpty()) {
            firstOn = dateItem
        }
    }

    return listOf(
        AlertModel(
            label = avatar,
            items = listOfNotNull(
                senderItem,
                accountItem,
                messageItem,
                amountItem,
                firstOn
            ).plus(details).toImmutableList()
        )
    )
}

/**
 * For actionable responses, returns an account row only when the record has a secondary entry, and
 * that row carries no accessibility text. Otherwise it shows the record's secondary entry, or
 * falls back to the given reference, so the non-actionable branch never returns null.
 */
@Composable
private fun itemRow(
    response: Response.ActionResponse,
    reference: Reference
): SwitchItem? {
    val toggles = if (response.actionable) {
        response.record?.takeIf { it.secondary != null }?.let { record ->
            SwitchItem(
                title = stringResource(StringIds2.accountItemLabel),
                description = record.primary.label,
                icon = Adjustment.AmountOnly(record.account)
            )
        }
    } else {
        response.record?.secondary?.let { toggle ->
            SwitchItem(
                title = toggle.label,
                description = toggle.source.format(),
                icon = toggle.target?.let { Adjustment.AmountOnly(it) },
                semantics = {
                    text = AnnotatedString(TextFormatter.forAccessibility(toggle.source.format()))
                }
            )
        } ?: SwitchItem(
            title = reference.label,
            description = reference.source.format(),
            icon = reference.target?.let { Adjustment.AmountOnly(it) },
            semantics = {
                text = AnnotatedString(TextFormatter.forAccessibility(reference.source.format()))
            }
        )
    }

    return toggles
}

/**
 * The primary chip's state comes from the fees load state and the secondary chip's from the limits
 * load state, and both are passed as enabled.
 */
@Composable
private fun actionList(
    state: CheckoutState,
    onSelect: () -> Unit,
    onCancel: () -> Unit
): PersistentList<ChipSpec> {
    val response = state.request.value as Response.ActionResponse

    val isActionable = response.actionable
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

    return persistentListOf(
        ChipSpec(
            variant = ChipSpec.ChipVariant.Primary,
            item = TaggedItem(
                label = stringResource(labelResId),
                tag = StringLookup.decode(47648),
                state = ItemState.toState(state.fees, enabled = true),
                onClick = onSelect
            )
        ),
        ChipSpec(
            variant = ChipSpec.ChipVariant.Secondary,
            item = TaggedItem(
                label = stringResource(cancelLabelResId),
                tag = StringLookup.decode(47649),
                state = ItemState.toState(state.limits, enabled = true),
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
 * Builds a reference with a fixed amount of 1337.42 in Code.Primary and a bank account whose IBAN
 * comes from the string lookup.
 */
private fun createSampleReminder(id: String) = Reference(
    id,
    CurrencyAmount(Code.Primary, 1337.42),
    BankAccount(iban = StringLookup.decode(47653))
)

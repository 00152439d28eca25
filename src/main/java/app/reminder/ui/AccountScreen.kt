/*
 * Builds the Compose account screen of a checkout flow. AccountRoute collects the CheckoutState of
 * a CardPaymentSession, wraps the session's methods in remembered callbacks and hands both to
 * AccountScaffold. AccountScaffold waits on state.request through boxOverlay and treats the loaded
 * value as a Response.FundsResponse. It then lays out either the transaction entries or the
 * details with a picker, followed by a subtitle, confirm and cancel buttons, and a cancel dialog
 * that the back press also opens. Fees and limits load states are overlaid on the same content,
 * and the private helpers turn response flags and account types into localized strings.
 */
package app.reminder.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account5.Reference
import app.account5.Response
import app.account5.AccountType
import app.alert.SettingsItemRenderer
import app.alert.CustomItem
import app.alert.SwitchItem
import app.alert.SelectItem
import app.button.ActionButton
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.ItemState
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.ActionSpec
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.error.boxOverlay
import app.error.loadStateOverlay
import app.finance.Adjustment
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.image.SelectKind
import app.icons.SpacerSizes
import app.layout2.ResponsiveContainer
import app.list3.AppBars
import app.mapping5.format
import app.payment.CardPaymentSession
import app.payment.CheckoutState
import app.result.Result2
import app.result.mapValue
import app.selection.SelectionScreen
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.indicator.LoadingIndicator
import app.ui.labels.labelRow
import app.ui.picker.PickerScreen
import app.ui.theme.AppTheme
import app.ui.theme.sizeDp12
import app.ui.theme.sizeDp16
import app.ui.theme.sizeDp8
import model3.AccountEvent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/** Shows the status labels of the response and a picker for the current selection. */
@Composable
fun showDetails(response: Response.FundsResponse, state: CheckoutState, onSelect: (Reference) -> Unit) {
    // The section header takes the response label as its format argument.
    labelRow(
        modifier = Modifier.padding(top = sizeDp16),
        title = stringResource(StringIds2.detailsHeader, response.label),
    )
    // Each status label is drawn with a prefix from StringLookup, but its content description is
    // set to the bare label, so the prefix is left out of the accessibility description.
    statusLabels(response).forEach { label ->
        Text(
            text = StringLookup.a(47550) + label,
            style = AppTheme.typography.listText,
            modifier = Modifier
                .padding(start = sizeDp16, end = sizeDp16, bottom = sizeDp8)
                .semantics { contentDescription = label },
        )
    }

    labelRow(
        modifier = Modifier.padding(top = sizeDp16),
        title = stringResource(StringIds2.selectionHeader),
    )

    // The picker appears only when the state has a selection. With a null selection the section is
    // just its header and the trailing spacer.
    state.selection?.let { currentSelection ->

        SelectionScreen.AccountSelectionScreen().apply {
            // The header row shows the current selection, unchecked and with no click handler. The
            // selectable rows come from response.items through AccountRowFactory. On a pick, the
            // caller's onSelect runs first, then the screen's own onSelect, reached through
            // this@apply so it is not confused with the outer parameter of the same name.
            // onDismiss and onCancel resolve on the AccountSelectionScreen receiver.
            PickerScreen<Reference>(
                headerItem = SwitchItem(
                    title = currentSelection.label,
                    description = currentSelection.source.format(),
                    icon = currentSelection.target?.let { amt -> Adjustment.AmountOnly(amt) },
                    checked = false,
                    onClick = null,
                    semantics = { text = AnnotatedString(CaseNormalizer.normalizeText(currentSelection.source.format())) },
                ),
                dialogTitle = stringResource(StringIds2.pickerTitle),
                result = Result2.Loading2(response.items),
                itemContent = { reference, onClick -> AccountRowFactory.createRowItem(reference, onClick) },
                onItemSelected = { selected ->
                    onSelect(selected)
                    this@apply.onSelect()
                },
                onShown = { onDismiss() },
                onHeaderClick = { onCancel() },
                modifier = Modifier.padding(horizontal = sizeDp12),
            )
        }
    }

    SpacerSizes.spacer7()
}

/** Scaffolded account screen, dispatching state into dedicated screens. */
@Composable
private fun AccountScaffold(
    state: CheckoutState,
    onSetCurrent: (Reference) -> Unit,
    onRefresh: () -> Unit,
    onSelect: (Reference?) -> Unit,
    onCancel: () -> Unit,
    onOpenOverview: (AccountEvent.ErrorEvent) -> Unit,
    onOpenFees: (AccountEvent.ErrorEvent) -> Unit,
    onOpenLimits: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One dialog state is shared by the back handler, the cancel button and the AlertDialog below,
    // so both paths open the same confirmation.
    val dialogState = rememberDialogState()
    val inspectionMode = LocalInspectionMode.current
    // In inspection mode, such as a preview, no BackHandler is registered.
    if (!inspectionMode) {
        BackHandler {
            dialogState.activate()
        }
    }

    // The top bar holds a single action, which calls onRefresh.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = stringResource(StringIds2.screenTitle),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onRefresh),
                ),
            )
        },
    ) { innerPadding ->
        ResponsiveContainer(modifier = Modifier.padding(innerPadding)) {
            // This code requires the request to hold a Response.FundsResponse: both mapValue and
            // the loaded lambda cast to it. A retry from this overlay passes the error event to
            // onOpenOverview.
            boxOverlay(state.request.mapValue { rawResponse ->
                rawResponse as Response.FundsResponse
            }, onRetry = { onOpenOverview(it) }) { loaded ->
                val response = loaded as Response.FundsResponse
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SpacerSizes.spacer3()
                    SettingsItemRenderer.Render(
                        item = SelectItem(
                            title = stringResource(
                                StringIds2.selectedItemTitle,
                            ),
                            selectKind = SelectKind.DefaultThemeProvider,
                            subtitle = response.label,
                        ),
                        modifier = Modifier.padding(horizontal = sizeDp12),
                    )

                    // Entries take priority over items. A non-null, non-empty entries list shows
                    // TransactionsSection. Otherwise a non-empty items list shows the details and
                    // picker. When both are empty, neither section is shown.
                    if (!response.entries.isNullOrEmpty()) {
                        TransactionsSection(response)
                    } else if (response.items.isNotEmpty()) {
                        showDetails(response, state, onSetCurrent)
                    }

                    Text(
                        text = buildSubtitle(response),
                        style = AppTheme.typography.captionText,
                        modifier = Modifier.padding(horizontal = sizeDp16),
                    )

                    SpacerSizes.spacer2()
                    // Confirm forwards state.selection as it is, which may be null, since onSelect
                    // accepts a nullable Reference.
                    ActionButton(
                        item = TaggedItem(
                            text = stringResource(
                                StringIds2.confirmButton,
                            ),
                            tag = StringLookup.a(3942),
                            state = ItemState.ENABLED,
                            onClick = {
                                onSelect(state.selection)
                            },
                        ),
                        modifier = Modifier.padding(horizontal = sizeDp12),
                        size = WindowSizeClass.LargeFullWidth,
                    )

                    SpacerSizes.spacer7()
                    // Cancel only opens the dialog. The flow is cancelled in the dialog's result
                    // handler.
                    LoadingButton(
                        item = TaggedItem(
                            text = stringResource(
                                StringIds2.cancelButton,
                            ),
                            tag = StringLookup.a(3943),
                            state = ItemState.ENABLED,
                            onClick = {
                                dialogState.activate()
                            },
                        ),
                        modifier = Modifier.padding(horizontal = sizeDp12),
                        size = WindowSizeClass.LargeFullWidth,
                    )

                    // onCancel runs only when the dialog reports a confirmed result. Any other
                    // result leaves the screen as it is.
                    AlertDialog(
                        title = stringResource(
                            StringIds2.cancelDialogTitle,
                        ),
                        message = stringResource(
                            StringIds2.cancelDialogMessage,
                        ),
                        positiveText = stringResource(
                            StringIds2.cancelDialogConfirm,
                        ),
                        state = dialogState,
                        onResult = { confirmed ->
                            if (confirmed) {
                                onCancel()
                            }
                        },
                    )
                }
                // The fees and limits overlays sit inside the loaded content. Each one routes its
                // retry to its own callback.
                loadStateOverlay(state.fees, onRetry = { onOpenFees(it) })
                loadStateOverlay(state.limits, onRetry = { onOpenLimits(it) })

                // The loading indicator shows only when options is non-null and reports success.
                state.options?.takeIf { it.isSuccess }?.let {
                    LoadingIndicator.showLoading()
                }
            }
        }
    }
}

/** Route-level wrapper translating account state into the screen composable. */
@Composable
fun AccountRoute(
    viewModel: CardPaymentSession,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle gathers the session's ui state only while the lifecycle is
    // active. Each new value recomposes this route.
    val stateProvider = viewModel.uiState.collectAsStateWithLifecycle()
    val state = stateProvider.value
    // Keying remember on the view model keeps each callback reference stable across
    // recompositions. It is rebuilt only when a different session is passed.
    val onSetCurrent = remember(viewModel) { viewModel::setCurrentItem }
    val onRefresh = remember(viewModel) { viewModel::refresh }
    val onSelect = remember(viewModel) { viewModel::select }
    val onCancel = remember(viewModel) { viewModel::cancel }
    // The overview and limits handlers call openFile with true, and the fees handler calls it with
    // false.
    val onOpenOverview = remember(viewModel) {
        { banner: AccountEvent.ErrorEvent -> viewModel.openFile(banner, true) }
    }
    val onOpenFees = remember(viewModel) {
        { banner: AccountEvent.ErrorEvent -> viewModel.openFile(banner, false) }
    }
    val onOpenLimits = remember(viewModel) {
        { banner: AccountEvent.ErrorEvent -> viewModel.openFile(banner, true) }
    }

    AccountScaffold(
        state = state,
        onSetCurrent = onSetCurrent,
        onRefresh = onRefresh,
        onSelect = onSelect,
        onCancel = onCancel,
        onOpenOverview = onOpenOverview,
        onOpenFees = onOpenFees,
        onOpenLimits = onOpenLimits,
        modifier = modifier,
    )
}

/** Displays the entries of the response with their access type, when entries are available. */
@Composable
fun TransactionsSection(response: Response.FundsResponse) {
    // The header is drawn even when entries is null, because the early return below comes after
    // it.
    labelRow(
        modifier = Modifier.padding(top = sizeDp16),
        title = stringResource(StringIds2.transactionsHeader, response.label),
    )
    // A null entries list returns from the composable at this point, leaving only the header.
    val entries = response.entries ?: return
    // Each description joins the formatted source and a looked-up separator with one of two
    // labels. That label is the confirmation label when the response is a confirmation, otherwise
    // the label for the entry's account type.
    entries.forEach { entry ->
        SettingsItemRenderer.Render(
            item = CustomItem(
                title = entry.reference.label,
                description = entry.reference.source.format() +
                        StringLookup.a(47556) +
                        if (response.confirmation) {
                            stringResource(StringIds2.confirmationLabel)
                        } else {
                            accountTypeLabel(entry.mode)
                        },
            ),
            modifier = Modifier.padding(horizontal = sizeDp12),
        )
        SpacerSizes.spacer7()
    }
}

/**
 * Confirmation responses get a subtitle built only from the label. Any other response builds the
 * funds subtitle from the label, the amount converted with toInt(), and the formatted date, or a
 * looked-up fallback when the date is null. Non-confirmation responses therefore need a non-null
 * amount, because of the !! operator.
 */
@Composable
private fun buildSubtitle(response: Response.FundsResponse): String {
    return if (response.confirmation) {
        stringResource(StringIds2.confirmationSubtitle, response.label)
    } else {
        stringResource(
            StringIds2.fundsSubtitle,
            response.label,
            response.amount!!.toInt(),
            response.date?.let { DateFormatter.formatDateComposable(it) }
                ?: StringLookup.a(47558),
        )
    }
}

/**
 * A confirmation yields exactly one label. Otherwise the account label is always present, and the
 * approved and flagged labels are added only when their flags are exactly true, so null counts as
 * absent. For example, approved = true and flagged = null gives the account and approved labels.
 */
@Composable
private fun statusLabels(response: Response.FundsResponse): PersistentList<String> {
    return kotlin.collections.buildList {
        if (response.confirmation) add(stringResource(StringIds2.confirmationLabel))
        else {
            add(stringResource(StringIds2.accountLabel))
            if (response.approved == true) add(stringResource(StringIds2.approvedLabel))
            if (response.flagged == true) add(stringResource(StringIds2.flaggedLabel))
        }
    }.toPersistentList()
}

/**
 * The when has no else branch, so any new AccountType value needs its own string id here before
 * this compiles.
 */
@Composable
private fun accountTypeLabel(type: AccountType): String {
    val id = when (type) {
        AccountType.ACCOUNT -> StringIds2.accountLabel
        AccountType.ACCOUNT_BALANCE -> StringIds2.accountBalanceLabel
        AccountType.ACCOUNT_TRANSACTIONS -> StringIds2.accountTransactionsLabel
        AccountType.ACCOUNT_BALANCE_TRANSACTIONS -> StringIds2.accountBalanceTransactionsLabel
    }
    return stringResource(id)
}

/** Helper that maps account references to [SwitchItem] rows for the selector UI. */
private object AccountRowFactory {
    /**
     * Builds rows shaped like the picker header in showDetails, with the same title, formatted
     * source, normalized semantics text and optional amount icon. The difference is that each row
     * gets its click handler. Rows are never shown checked.
     */
    @Composable
    fun createRowItem(reference: Reference, onClick: () -> Unit): SwitchItem {
        return SwitchItem(
            title = reference.label,
            description = reference.source.format(),
            icon = reference.target?.let { amt -> Adjustment.AmountOnly(amt) },
            checked = false,
            onClick = onClick,
            semantics = { text = AnnotatedString(CaseNormalizer.normalizeText(reference.source.format())) },
            )
    }
}

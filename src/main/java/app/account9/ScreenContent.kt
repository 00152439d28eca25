/*
 * Renders the e-mandate approval screen. ViewModelScreen collects the view model's UI state and
 * hands it to Screen, together with the view model's actions as plain callbacks. Screen passes
 * state.primary to OverlayBox, which draws either the error content or the claim page. It then
 * draws at most one of three confirmation dialogs on top, chosen by state.banner. The claim page
 * goes from PageContent to ColumnContent and shows an account picker, the claim details, the
 * debtor, a mandate card and confirm/decline buttons. The top-level builders at the end create
 * SepaDirectDebitAccount, Debt and MandateInfo values whose defaults all come from StringLookup.
 */
package app.account9

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.SettingsItem as PickerValue
import app.alert.SettingsItem.SwitchItem
import app.auth.EmandateViewModel
import app.auth.ScreenState
import app.button.ActionButton
import app.button.ActionSpec
import app.button.ButtonSize
import app.button.SecondaryActionButton
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.AppScaffold
import app.format3.CardNumberGrouper
import app.debt.Claim
import app.debt.Debt
import app.debt.MandateInfo
import app.debt.MandateInfo.SequenceType
import app.debt.SepaDirectDebitAccount
import app.dialog2.AlertDialogs
import app.error.OverlayBox
import app.finance.Adjustment
import app.finance.Code
import app.finance.CurrencyAmount
import app.action.LabelItem
import app.icon.ListItemView
import app.layout2.ResponsiveContainer
import app.selection.SelectionScreen
import app.spacer.BottomSpacer
import app.spacer.ItemSpacer
import app.spacer.SectionSpacer
import app.strings.R
import app.strings.StringLookup
import app.ui.picker.PickerScreen
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.result.Result2
import java.net.URI
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ui.banner.Banner

/**
 * Stateless screen that reads only the given ScreenState and reports every user action through the
 * callbacks. onCancel is bound to both the system back gesture and the decline button. onReset
 * dismisses any dialog and is also the retry action of the error content. onStartConfirm and
 * onRequestCancel are reached only through the banner dialogs, and onOpenCurrentUri only through
 * the error content.
 */
@Composable
fun Screen(
    state: ScreenState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onSelect: (SepaDirectDebitAccount) -> Unit,
    onStartConfirm: () -> Unit,
    onRequestCancel: () -> Unit,
    onOpenCurrentUri: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While this screen is composed, back presses are intercepted and routed to onCancel, so the
    // default back navigation does not run on its own.
    BackHandler { onCancel() }

    // The inner padding supplied by the scaffold is applied to the Box, so the page and dialogs
    // start below the top bar, whose content comes from EmandatePreviewsSecond.dialogPreview().
    AppScaffold(
        modifier = modifier,
        topBar = { EmandatePreviewsSecond.dialogPreview() }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The failure and value lambdas are rebuilt on every recomposition and capture the
            // current state. OverlayBox decides from state.primary which of the two runs; the
            // value lambda still renders nothing while state.account is null.
            OverlayBox.boxLayout(
                result = state.primary,
                failureContent = primaryOverlay(state, onReset, onOpenCurrentUri),
                valueContent = primaryLayout(state, onReset, onSelect, onConfirm, onCancel)
            )
            // A null banner shows no dialog. When set, the dialog is emitted after the overlay
            // box, so it is stacked above the page inside the Box.
            state.banner?.let { banner ->
                when (banner) {
                    is UiState.First -> {
                        // For this case, confirm calls onStartConfirm, while the cancel button and
                        // an outside dismissal both call onReset.
                        AlertDialogs.AlertDialogContent(
                            title = stringResource(R.string.title__transaction_failed),
                            text = StringLookup.a(28365),
                            confirmButton = ActionSpec(
                                label = stringResource(R.string.button__confirm),
                                onClick = onStartConfirm
                            ),
                            dismissButton = ActionSpec(
                                label = stringResource(R.string.button__cancel),
                                onClick = onReset
                            ),
                            onDismiss = onReset
                        )
                    }
                    is UiState.Second -> {
                        // This case uses the same three actions as UiState.First and differs only
                        // in title and message.
                        AlertDialogs.AlertDialogContent(
                            title = stringResource(R.string.title__transaction_pending),
                            text = StringLookup.a(28366),
                            confirmButton = ActionSpec(
                                label = stringResource(R.string.button__confirm),
                                onClick = onStartConfirm
                            ),
                            dismissButton = ActionSpec(
                                label = stringResource(R.string.button__cancel),
                                onClick = onReset
                            ),
                            onDismiss = onReset
                        )
                    }
                    is UiState.Third -> {
                        // This is the only place onRequestCancel is wired. Confirm asks for
                        // cancellation, while dismissing or the dismiss button falls back to
                        // onReset as the other dialogs do.
                        AlertDialogs.AlertDialogContent(
                            title = stringResource(R.string.title__cancel_transaction),
                            text = StringLookup.a(28367),
                            confirmButton = ActionSpec(
                                label = stringResource(R.string.button__confirm_cancel),
                                onClick = onRequestCancel
                            ),
                            dismissButton = ActionSpec(
                                label = stringResource(R.string.button__dismiss),
                                onClick = onReset
                            ),
                            onDismiss = onReset
                        )
                    }
                }
            }
        }
    }
}

/**
 * Binds the screen to an EmandateViewModel, so callers only need to supply the view model and an
 * optional modifier.
 */
@Composable
internal fun ViewModelScreen(
    viewModel: EmandateViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Reading
    // .value makes every new state trigger a recomposition. The method references all act on this
    // one view model instance.
    Screen(
        state = viewModel.uiState.collectAsStateWithLifecycle().value,
        onConfirm = viewModel::confirm,
        onCancel = viewModel::cancel,
        onSelect = viewModel::setSelectedItem,
        onStartConfirm = viewModel::startConfirm,
        onRequestCancel = viewModel::requestCancel,
        onOpenCurrentUri = viewModel::openCurrentUri,
        onReset = viewModel::reset,
        modifier = modifier
    )
}

/**
 * Builds the claim page for a loaded claim. paymentDetails describes the currently selected
 * account shown in the picker header, and accounts are the choices offered in the picker dialog.
 */
@Composable
private fun ColumnContent(
    claim: Claim,
    paymentDetails: PaymentDetails,
    accounts: ImmutableList<SepaDirectDebitAccount>,
    onSelect: (SepaDirectDebitAccount) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localContext = LocalContext.current
    // The formatter is created anew on each composition from the current context, and it feeds
    // every derived text on the page: summary, fallback name and title, frequency and the card
    // text.
    val scheduleFormatter = ScheduleLabelFormatter(localContext)

    // The column is wrapped in a composable lambda so that ResponsiveContainer receives it as
    // content and decides where to place it.
    val columnContent = @Composable {
        // Padding is applied before verticalScroll, so the horizontal margin stays fixed while the
        // content scrolls. The scroll state is remembered, so the position survives recomposition.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimensions.sizeDp12)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionSpacer()

            // Account Selection
            val accountSelection = SelectionScreen.AccountSelectionScreen()
            // The header shows the selected account's name and reference, plus an amount badge
            // only when paymentDetails.amount is non-null; its own click action is null. A picked
            // account goes to onSelect first and then to accountSelection.onSelect(). A header
            // click calls accountSelection.onCancel(), and onShown calls
            // accountSelection.onDismiss(). The AccountSelectionScreen is created anew on each
            // composition.
            PickerScreen(
                headerItem = PickerValue.SwitchItem(
                    title = paymentDetails.name,
                    description = paymentDetails.reference,
                    icon = paymentDetails.amount?.let { Adjustment.AmountOnly(it) },
                    checked = false,
                    onClick = switchChanged(paymentDetails)
                ),
                dialogTitle = stringResource(R.string.placeholder__account),
                result = Result2.Loading2(accounts),
                itemContent = pickerIconRenderer,
                onItemSelected = selectionCallback(onSelect, accountSelection),
                onHeaderClick = dismissCallback(accountSelection),
                onShown = confirmCallback(accountSelection)
            )

            // The list below has six rows in fixed order: summary, creditor id, name, schedule,
            // item title and debt id. For the debt id row, the value keeps the raw id, while its
            // label is the id split on one lookup string and rejoined with another. The whole list
            // is headed by the pay-from icon and title.
            SectionSpacer()

            // Information Card
            ListItemView.ListWithIcon(
                items = persistentListOf(
                    Banner.BannerContent(
                        stringResource(R.string.label__summary),
                        scheduleFormatter.buildSummary(claim)
                    ),
                    Banner.BannerContent(
                        stringResource(R.string.pay_set_up__creditor_id),
                        claim.details.creditor.creditorId
                    ),
                    Banner.BannerContent(
                        stringResource(R.string.label__name),
                        scheduleFormatter.nameOrDefault(claim.details)
                    ),
                    Banner.BannerContent(
                        stringResource(R.string.label__payment_schedule),
                        scheduleFormatter.describeFrequency(claim)
                    ),
                    Banner.BannerContent(
                        stringResource(R.string.label__item),
                        scheduleFormatter.titleOrDefault(claim.details)
                    ),
                    Banner.BannerContent(
                        stringResource(R.string.pay_set_up__debt_id),
                        claim.details.id,
                        label = claim.details.id
                            .split(StringLookup.a(28237))
                            .joinToString(StringLookup.a(28238))
                    ),
                ),
                modifier = Modifier.fillMaxWidth(),
                label = LabelItem(R.drawable.ic_pay_from, stringResource(R.string.title__pay_from))
            )

            // Debtor Section
            ItemSpacer()

            // The debtor gets its own single-row list without a header label, separated from the
            // detail list by an ItemSpacer.
            ListItemView.ListWithIcon(
                items = persistentListOf(
                    Banner.BannerContent(
                        stringResource(R.string.pay_set_up__to_debtor),
                        claim.details.debtorName
                    )
                ),
                modifier = Modifier.fillMaxWidth()
            )

            ItemSpacer()

            // The mandate card uses the spacious style at full width and takes its text from
            // claim.summary, whereas the rows above read claim.details.
            StyledCard(
                style = CardStyle.Spacious,
                modifier = Modifier.fillMaxWidth()
            ) {
                ClaimCardContent(scheduleFormatter, claim)
            }

            // A section spacer sets the buttons apart from the card above.
            SectionSpacer()

            // Action Buttons
            ActionButton(
                item = ActionSpec(
                    label = stringResource(R.string.button__confirm),
                    onClick = { onConfirm() }
                ),
                modifier = Modifier.testTag(StringLookup.a(28239)),
                size = ButtonSize.LargeFullWidth
            )

            ItemSpacer()

            // Decline calls onCancel, the same action as the back gesture. Both buttons carry test
            // tags taken from StringLookup, so UI tests can find them.
            SecondaryActionButton(
                item = ActionSpec(
                    label = stringResource(R.string.button__decline),
                    onClick = { onCancel() }
                ),
                modifier = Modifier.testTag(StringLookup.a(28240)),
                size = ButtonSize.LargeFullWidth
            )

            BottomSpacer()
        }
    }
    // Only the container receives the caller's modifier; the inner Column builds its own from
    // scratch.
    ResponsiveContainer(modifier = modifier, content = columnContent)
}

/**
 * Public entry for the claim page; it forwards every argument unchanged to the private
 * ColumnContent and adds no logic of its own.
 */
@Composable
fun PageContent(
    claim: Claim,
    paymentDetails: PaymentDetails,
    accounts: ImmutableList<SepaDirectDebitAccount>,
    onSelect: (SepaDirectDebitAccount) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ColumnContent(
        claim = claim,
        paymentDetails = paymentDetails,
        accounts = accounts,
        onSelect = onSelect,
        onConfirm = onConfirm,
        onCancel = onCancel,
        modifier = modifier
    )
}

/**
 * Builds a SepaDirectDebitAccount in which every argument has a default. The boolean parameters
 * map onto the is/are-prefixed properties, and the default balance is 10000.0 in Code.Primary.
 * Calling it with no arguments yields equal accounts each time, so callers vary single fields via
 * copy.
 */
fun createSetting(
    productId: String = StringLookup.a(40240),
    name: String = StringLookup.a(40241),
    reference: String = StringLookup.a(40242),
    sddAllowListEnabled: Boolean = true,
    creditorBlockedForSdd: Boolean = false,
    bothAuthorizationsRequired: Boolean = false,
    balance: CurrencyAmount = CurrencyAmount(Code.Primary, 10000.0),
) = SepaDirectDebitAccount(
    productId = productId,
    name = name,
    reference = reference,
    isSddAllowListEnabled = sddAllowListEnabled,
    isCreditorBlockedForSdd = creditorBlockedForSdd,
    areBothAuthorizationsRequired = bothAuthorizationsRequired,
    balance = balance
)

/**
 * Builds a Debt.Creditor. The parameter creditorId is stored as id, and the default address
 * consists of two lookup lines.
 */
private fun newOption(
    creditorId: String = StringLookup.a(40243),
    address: List<String> = listOf(StringLookup.a(40244), StringLookup.a(40245)),
    country: String = StringLookup.a(40246),
) = Debt.Creditor(
    id = creditorId,
    address = address,
    country = country
)

/**
 * Builds a Debt. The default account list is evaluated anew on each call that omits it and holds
 * three accounts. The first is the plain default. The second changes productId and raises the
 * balance to 12000.0. The third changes productId and sets areBothAuthorizationsRequired to true.
 */
fun newSection(
    debtId: String = StringLookup.a(40247),
    accounts: List<SepaDirectDebitAccount> = listOf(
        createSetting(),
        createSetting().copy(
            productId = StringLookup.a(40248),
            balance = CurrencyAmount(Code.Primary, 12000.0)
        ),
        createSetting().copy(
            productId = StringLookup.a(40249),
            areBothAuthorizationsRequired = true
        )
    ),
    creditor: Debt.Creditor = newOption(),
    purchaseIdentifier: String = StringLookup.a(40250),
    reason: String = StringLookup.a(40251),
    debtorName: String = StringLookup.a(40252)
) = Debt(
    id = debtId,
    accounts = accounts,
    creditor = creditor,
    purchaseIdentifier = purchaseIdentifier,
    reason = reason,
    debtorName = debtorName
)

/**
 * Builds a MandateInfo that defaults to an amendment with sequence type ONE_OFF. merchantUrl is
 * parsed with the URI constructor, which throws URISyntaxException when the string is not a valid
 * URI.
 */
fun newLink(
    amendment: Boolean = true,
    creditorName: String = StringLookup.a(40253),
    creditorTradeName: String = StringLookup.a(40254),
    merchantUrl: String = StringLookup.a(40255),
    sequenceType: SequenceType = SequenceType.ONE_OFF,
) = MandateInfo(
    amendment = amendment,
    creditorName = creditorName,
    creditorTradeName = creditorTradeName,
    merchantUrl = URI(merchantUrl),
    sequenceType = sequenceType
)

/**
 * What the box shows when state.primary failed: the e-mandate error content, which closes through
 * onOpenCurrentUri (back to the merchant) and retries through onReset.
 */
@Suppress("UNUSED_PARAMETER")
private fun primaryOverlay(
    state: ScreenState,
    onReset: () -> Unit,
    onOpenCurrentUri: () -> Unit,
): @Composable (Result2.Failure) -> Unit = { failure ->
    EmandateErrorContent.showError(failure, onClose = onOpenCurrentUri, onRetry = onReset)
}

/**
 * What the box shows for the loaded claim of state.primary: the page with the selected account's
 * details and the selectable accounts. Nothing is shown until the selected account is known.
 */
@Suppress("UNUSED_PARAMETER")
private fun primaryLayout(
    state: ScreenState,
    onReset: () -> Unit,
    onSelect: (SepaDirectDebitAccount) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
): @Composable (Any) -> Unit = { value ->
    state.account?.let { paymentDetails ->
        PageContent(
            claim = value as Claim,
            paymentDetails = paymentDetails,
            accounts = state.items.orEmpty().filterIsInstance<SepaDirectDebitAccount>().toImmutableList(),
            onSelect = onSelect,
            onConfirm = onConfirm,
            onCancel = onCancel
        )
    }
}

/** The header row opens the picker itself, so it has no click action of its own. */
@Suppress("UNUSED_PARAMETER")
private fun switchChanged(paymentDetails: PaymentDetails): (() -> Unit)? = null

/**
 * One picker row per account, shown as the header row shows the selected account: name, grouped
 * reference and balance.
 */
private val pickerIconRenderer: @Composable (SepaDirectDebitAccount, () -> Unit) -> SwitchItem =
    { account, onClick ->
        SwitchItem(
            title = account.name,
            description = CardNumberGrouper.groupInFours(account.reference),
            icon = Adjustment.AmountOnly(account.balance),
            onClick = onClick
        )
    }

/** Passes the picked account on and tracks the selection. */
private fun selectionCallback(
    onSelect: (SepaDirectDebitAccount) -> Unit,
    accountSelection: SelectionScreen.AccountSelectionScreen,
): (SepaDirectDebitAccount) -> Unit = { account ->
    onSelect(account)
    accountSelection.onSelect()
}

/** Tracks the picker dialog being dismissed without a choice. */
private fun dismissCallback(accountSelection: SelectionScreen.AccountSelectionScreen): () -> Unit =
    { accountSelection.onCancel() }

/** Tracks the picker dialog being shown. */
private fun confirmCallback(accountSelection: SelectionScreen.AccountSelectionScreen): () -> Unit =
    { accountSelection.onDismiss() }

/**
 * The card under the debtor row: what the mandate lets the creditor do, named by its trade name
 * where it has one.
 */
@Composable
private fun ClaimCardContent(formatter: ScheduleLabelFormatter, claim: Claim) {
    // formatName first merges claim.summary's creditor name and trade name into one display name.
    // describeWithName then combines that name with the summary's sequence type into the single
    // text shown in the card.
    TextBlock(
        text = formatter.describeWithName(
            claim.summary.sequenceType,
            formatter.formatName(claim.summary.creditorName, claim.summary.creditorTradeName)
        )
    )
}

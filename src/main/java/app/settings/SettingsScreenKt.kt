package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.action.LabelItem
import app.alert.SettingsItem
import app.browse2.PageViewModel
import app.browse2.SignInSnapshot
import app.button.ItemState
import app.button.PrimaryButton
import app.button.SecondaryButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.error.LoadingContainer
import app.error.ErrorContent
import app.error.ResultContainer
import app.finance.Adjustment
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.icon.ListItemView
import app.icons.SpacerS
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.message.MessageContent
import app.messagecard.MessageCard
import app.messagecard.MessageCardState
import app.notice.MainContent
import app.notice.MainContentState
import app.payments.ConsentRequest
import app.payments.PaymentRecord
import app.result.Result2
import app.selection.SelectionScreen
import app.ui.dialog3.ConfirmDialog
import app.ui.indicator.LoadingIndicator
import app.ui.picker.PickerScreen
import app.ui.theme.AppDimensions
import app.strings.bk_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import model3.AccountEvent
import ui.banner.Banner

/**
 * Public entry point for the SettingsScreen composable.
 * Collects the view model's state and renders [ContentPage].
 *
 * @param viewModel the ViewModel providing state and callbacks
 * @param modifier layout modifier forwarded to the scaffold
 */
@Composable
fun SettingsScreen(viewModel: PageViewModel, modifier: Modifier) {
    // Each value is read in this composable, so a new emission from any of these flows recomposes
    // the whole screen. Collection pauses while the lifecycle is below STARTED.
    val pageState = viewModel.pageState.collectAsStateWithLifecycle()
    val currentPage = viewModel.currentPage.collectAsStateWithLifecycle()
    val entries = viewModel.entries.collectAsStateWithLifecycle()
    val clearResult = viewModel.clearResult.collectAsStateWithLifecycle()
    val openResult = viewModel.openResult.collectAsStateWithLifecycle()

    // The three error lambdas differ only in the last argument to handleError. The middle one
    // passes false and the other two pass true, so the position of each lambda in SearchActions
    // matters.
    ContentPage(
        uiState = uiStateOf(pageState),
        results = ToolbarActions(firstValueOf(currentPage), secondValueOf(entries), thirdValueOf(clearResult), fourthValueOf(openResult)),
        actions = SearchActions(
            viewModel::selectPage,
            viewModel::refresh,
            viewModel::cancel,
            viewModel::setLoading,
            { action, error -> viewModel.handleError(action, error, true) },
            { action, error -> viewModel.handleError(action, error, false) },
            { action, error -> viewModel.handleError(action, error, true) }
        ),
        modifier = modifier
    )
}

private fun uiStateOf(state: State<SignInSnapshot>): SignInSnapshot = state.value
private fun firstValueOf(state: State<Result2>): Result2 = state.value
private fun secondValueOf(state: State<Result2?>): Result2? = state.value
private fun thirdValueOf(state: State<Result2?>): Result2? = state.value
private fun fourthValueOf(state: State<Result2?>): Result2? = state.value

/**
 * Top-level content scaffold. Handles back press by opening the exit dialog, shows the main content for the
 * primary result and the status of the other results inside [LayoutComponents.ResponsiveContainer].
 *
 * @param uiState The current page UI state containing the selected account.
 * @param results Bundle of the [Result2] instances driving the page.
 * @param actions Bundle of action lambdas for selection, buttons, the exit dialog and error handling.
 * @param modifier Modifier forwarded to [AppScaffold].
 */
@Composable
private fun ContentPage(uiState: SignInSnapshot, results: ToolbarActions, actions: SearchActions, modifier: Modifier) {
    // A plain remember, so the dialog flag goes back to false whenever this composable leaves
    // composition, for example when the activity is recreated.
    val showExitDialog = remember { mutableStateOf(false) }

    // Back press opens the exit dialog only when none of the results is flagged
    BackHandler {
        // The result of isAllReady is assigned, not just checked. When any result is in error, a
        // back press sets the flag to false and so also closes an exit dialog that is already
        // open.
        setFlag(showExitDialog, isAllReady(results.primary, results.secondary, results.tertiary, results.quaternary))
    }

    AppScaffold(
        modifier = modifier,
        topBar = {},
    ) { padding ->
        LayoutComponents.ResponsiveContainer(Modifier.padding(padding)) {
            ResultContainer(
                results.primary,
                loading = { LoadingIndicator() },
                error = { failure ->
                    ErrorContent(failure, { action -> actions.onContentError(action, failure.throwable) })
                },
                content = { record ->
                    Page(record as PaymentRecord, uiState, results, actions, showExitDialog)
                }
            )
            // The secondary and tertiary results show failures in an OverlayBox, so the page
            // content stays visible behind them.
            ItemSection(results.secondary, actions.onSecondaryError)
            ItemSection(results.tertiary, actions.onTertiaryError)
            val quaternary = results.quaternary
            // The quaternary result shows a LoadingIndicator while loading and its failures in an
            // OverlayBox, sharing the tertiary error handler.
            ItemSection(quaternary, actions.onTertiaryError)
            if (getFlag(showExitDialog)) {
                ConfirmDialog(
                    onClose = { setFlag(showExitDialog, false) },
                    onConfirm = actions.onExitConfirm
                )
            }
        }
    }
}

private fun getFlag(state: MutableState<Boolean>): Boolean = state.value
private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Renders [LoadingContainer] for [result], showing failures in an [OverlayBox].
 *
 * @param result The [Result2] driving the loading/error state of the section.
 * @param onError Failure handler invoked with the chosen action and the failure's throwable.
 */
@Composable
private fun ItemSection(result: Result2?, onError: (AccountEvent.ErrorEvent?, Throwable) -> Unit) {
    LoadingContainer(
        result,
        { LoadingIndicator() },
        { failure ->
            ErrorContent(failure, { action -> onError(action, failure.throwable) })
        }
    )
}

/**
 * Core form layout. Renders the account picker, an optional info message, the details list, an optional
 * warning banner and the confirm / exit buttons.
 *
 * @param record The loaded record shown on the page.
 * @param uiState The current [SignInSnapshot] containing the account to display.
 * @param results [ToolbarActions] carrying the results that drive the button states.
 * @param actions [SearchActions] providing the callbacks.
 * @param showExitDialog State controlling the exit dialog.
 */
@Composable
private fun Page(
    record: PaymentRecord,
    uiState: SignInSnapshot,
    results: ToolbarActions,
    actions: SearchActions,
    showExitDialog: MutableState<Boolean>,
) {
    // Throws IllegalArgumentException when the primary result has loaded but the snapshot has no
    // account.
    val account = requireNotNull(uiState.account) { bk_2.a(52757) }

    // The padding is applied before verticalScroll, so it sits outside the scrolling area and the
    // content scrolls inside the padded bounds.
    val contentModifier = Modifier
        .padding(horizontal = AppDimensions.screenPadding)
        .verticalScroll(rememberScrollState())
        .testTag(bk_2.a(52754))

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SpacerSizes.TopSpacer()
        val picker = SelectionScreen.AccountSelectionScreen()
        PickerScreen<ConsentRequest>(
            SettingsItem.SwitchItem(
                title = account.title,
                subtitle = account.reference,
                icon = Adjustment.AmountOnly(account.account),
                semantics = { text = AnnotatedString(CaseNormalizer.normalize(account.reference)) }
            ),
            stringResource(R.string.account_picker_title),
            Result2.Success(record.items),
            { item, onItemClick ->
                SettingsItem.SwitchItem(
                    title = item.title,
                    subtitle = item.reference,
                    icon = Adjustment.AmountOnly(item.account),
                    onClick = onItemClick,
                    semantics = { text = AnnotatedString(CaseNormalizer.normalize(item.reference)) }
                )
            },
            { selected ->
                actions.onSelect(selected)
                // The selection is passed to the view model first, and only then is the picker
                // told that a chip was chosen.
                picker.onSelect()
            },
            onHeaderClick = { picker.onCancel() },
            onShown = { picker.onDismiss() }
        )

        SpacerSizes.SectionSpacer()
        // The info card animates in and out as account.enabled changes.
        AnimatedVisibility(visible = account.enabled) {
            MessageCard(
                MessageCardState(
                    MessageContent.Info(
                        title = stringResource(R.string.info_title),
                        checked = uiState.enabled,
                        onCheckedChange = actions.onInfoClick
                    )
                ),
                Modifier.padding(bottom = AppDimensions.screenPadding)
            )
        }

        ListItemView.ListWithIcon(
            menuItems(record),
            label = LabelItem(R.drawable.ic_details, stringResource(R.string.details_header)),
            icon = record.account?.let { ListItemView.Icon.ImageIcon(it) }
        )

        // The warning reuses the same icon and header label as the details list above it.
        if (record.recurring) {
            SpacerS()
            val warningHeader = LabelItem(R.drawable.ic_details, stringResource(R.string.details_header))
            val warningText = stringResource(R.string.details_warning)
            MainContent(MainContentState(warningText, warningHeader))
        }

        SpacerSizes.SectionSpacer()
        val confirmLabel = stringResource(R.string.confirm_button)
        val confirmTag = bk_2.a(52755)
        // The confirm button's state follows the secondary result. The same string is used for
        // both actionType and the test tag.
        PrimaryButton(
            item = TaggedItem(
                label = confirmLabel,
                testTag = confirmTag,
                state = ItemState.fromResult(results.secondary, true),
                onClick = actions.onConfirm
            ),
            modifier = Modifier
                .padding(
                    start = AppDimensions.buttonHorizontalPadding,
                    top = AppDimensions.buttonTopPadding,
                    end = AppDimensions.buttonHorizontalPadding
                )
                .testTag(confirmTag),
            size = WindowSizeClass.LargeFullWidth
        )

        val exitLabel = stringResource(R.string.exit_button)
        val exitTag = bk_2.a(52756)
        // Unlike the back press, this button opens the exit dialog without checking isAllReady.
        SecondaryButton(
            item = TaggedItem(
                label = exitLabel,
                testTag = exitTag,
                state = ItemState.fromResult(results.tertiary, true),
                onClick = { setFlag(showExitDialog, true) }
            ),
            modifier = Modifier
                .padding(
                    start = AppDimensions.buttonHorizontalPadding,
                    top = AppDimensions.buttonTopPadding,
                    end = AppDimensions.buttonHorizontalPadding
                )
                .testTag(exitTag),
            size = WindowSizeClass.LargeFullWidth
        )

        SpacerSizes.BottomSpacer()
    }
}

private fun isAllReady(
    first: Result2,
    second: Result2?,
    third: Result2?,
    fourth: Result2?,
): Boolean = checkAllReady(first, second, third, fourth)

@Composable
private fun menuItems(record: PaymentRecord): ImmutableList<Banner.BannerContent> = createMenuItems(record)

/**
 * A null result counts as not in error. Only the first result is required. Example: first is a
 * success, second is null and third is an error, so this returns false.
 */
private fun checkAllReady(
    first: Result2,
    second: Result2?,
    third: Result2?,
    fourth: Result2?,
): Boolean =
    !first.isError &&
            (second?.isError ?: false).not() &&
            (third?.isError ?: false).not() &&
            (fourth?.isError ?: false).not()

/**
 * Every entry is non-null, so the list always has three rows in this order: title, reference, due
 * date.
 */
@Composable
private fun createMenuItems(record: PaymentRecord): ImmutableList<Banner.BannerContent> =
    listOfNotNull(
        Banner.BannerContent(
            stringResource(R.string.details_title_label),
            record.title
        ),
        Banner.BannerContent(
            stringResource(R.string.details_reference_label),
            record.reference
        ),
        Banner.BannerContent(
            stringResource(R.string.details_due_date_label),
            DateFormatter.formatDateComposable(record.dueDate)
        ),
    ).toImmutableList()

/*
 * Renders a customer profile screen driven by a view model. Screen collects two state flows, casts
 * each current value to Result2 and passes them, the profile, the account type and three view
 * model callbacks to buildScreen. buildScreen turns the profile into a header item, a list of
 * banner cards and up to two action chips. ScaffoldContent then lays these out under a top bar,
 * together with a confirmation dialog and two loading overlays. The secondary chip opens the
 * dialog through a shared FocusActiveState, and only a positive dialog result reaches
 * retryConfirm.
 */
package app.preview7

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.AccountConfig.AccountType
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog6.AlertDialog
import app.dialog6.FocusActiveState
import app.dialog6.rememberDialogState
import app.error.OverlayScaffold
import app.format3.CaseNormalizer
import app.format3.DateFormatter
import app.icon.AlertModel
import app.icon.ListItemView
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.mapping5.formatIdentifier
import app.party.CustomerProfile
import app.result.Result2
import app.strings.StringIds2
import app.transfer.TransferViewModel
import app.ui4.ScrollableColumnScreen
import app.strings.bk_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.banner.Banner

@Composable
fun Screen(viewModel: TransferViewModel, modifier: Modifier) {
    // Both flows are collected only while the lifecycle is at least STARTED, and reading their
    // values below makes Screen recompose whenever either flow emits.
    val firstUiState = viewModel.uiState.collectAsStateWithLifecycle()
    val secondUiState = viewModel.confirmState.collectAsStateWithLifecycle()
    // uiState feeds the primary chip and its overlay, while confirmState feeds the secondary chip
    // and the other overlay.
    unwrapState(firstUiState).let { primaryState ->
        unwrapSecondState(secondUiState).let { dialogState ->
            buildScreen(
                customer = viewModel.profile,
                state = primaryState,
                dialogState = dialogState,
                paymentMethod = viewModel.accountType,
                onClose = viewModel::close,
                onResetState = viewModel::retryReject,
                onResetInput = viewModel::retryConfirm,
                modifier = modifier,
            )
        }
    }
}

// Reads the current value of a collected state
private fun unwrapState(state: State<*>): Result2 {
    // The cast throws ClassCastException if the flow holds anything other than a non-null Result2.
    val repositoryResult = state.value
    return repositoryResult as Result2
}

/**
 * Does the same read and cast as unwrapState, applied to the confirmation flow.
 */
private fun unwrapSecondState(state: State<*>): Result2 {
    val repositoryResult = state.value
    return repositoryResult as Result2
}

@Composable
private fun buildScreen(
    customer: CustomerProfile,
    state: Result2,
    dialogState: Result2,
    paymentMethod: AccountType,
    onClose: () -> Unit,
    onResetState: () -> Unit,
    onResetInput: () -> Unit,
    modifier: Modifier,
) {
    // When customer.reference is null, the header title falls back to a fixed string from bk_2.
    val displayName = customer.reference ?: bk_2.a(34336)
    val displayIdentifier = formatIdentifier(paymentMethod, customer.code)
    // Keyed on customer, so the semantics block is rebuilt only when the profile changes. Kotlin
    // treats a one-parameter lambda and an extension lambda on the same receiver alike at run
    // time, which lets the cast below succeed.
    val accessibilityDescription = remember(customer) {
        ({ semantics: SemanticsPropertyReceiver ->
            val normalizedCode = CaseNormalizer.normalizeText(
                customer.code
            )
            semantics.text = AnnotatedString(normalizedCode)
        }) as SemanticsPropertyReceiver.() -> Unit
    }

    // The visible description is the identifier formatted by account type, while accessibility
    // services read the normalized raw code instead.
    val headerItem = SettingsItem.SwitchItem(
        title = displayName,
        description = displayIdentifier,
        semantics = accessibilityDescription,
    )

    // This same state object goes to AlertDialog and to the secondary chip's click handler, so
    // both act on one dialog.
    val focusManager = rememberDialogState()

    val dialogTitle = stringResource(StringIds2.instance)
    // The region is formatted with formatIdentifier here, but the notes line below passes it
    // through CaseNormalizer instead.
    val dialogBody = buildString {
        append(customer.title)
        append(bk_2.a(34337))
        append(formatIdentifier(paymentMethod, customer.region))
    }
    val dialogNotes = "${customer.title}${bk_2.a(34338)}${CaseNormalizer.normalizeText(customer.region)}"

    // Card order is display order. The caption card is dropped when customer.label is null, so
    // there are four or five cards.
    val cards = listOfNotNull(
        Banner.BannerContent(
            title = dialogTitle,
            message = dialogBody,
            label = dialogNotes,
        ),
        customer.label?.let { note ->
            Banner.BannerContent(
                title = stringResource(StringIds2.captionLabel),
                message = note,
            )
        },
        Banner.BannerContent(
            title = stringResource(StringIds2.streetAnchorLabel),
            message = customer.street,
        ),
        Banner.BannerContent(
            title = stringResource(StringIds2.accessCodeLabel),
            message = customer.documentNumber,
        ),
        Banner.BannerContent(
            title = stringResource(StringIds2.issueDateLabel),
            message = DateFormatter.formatDateComposable(customer.birthDate),
        ),
    ).toImmutableList()
    // A single alert group holds every card and uses an image icon taken from customer.kind.
    val alertModels = listOf(
        AlertModel(
            label = ListItemView.Icon.ImageIcon(customer.kind),
            items = cards,
        )
    )

    // takeIf yields null when its flag is false, and listOfNotNull drops it. The primary chip
    // needs customer.verified and the secondary needs customer.active. With both false, the chip
    // row is empty.
    val actionChips = listOfNotNull(
        ChipSpec(
            variant = ChipSpec.ChipVariant.Primary,
            item = TaggedItem(
                text = stringResource(StringIds2.primaryActionLabel),
                testTag = bk_2.a(34339),
                state = ItemState.mapState(state, isEnabled = true),
                onClick = onResetState,
            ),
        ).takeIf { customer.verified },
        ChipSpec(
            variant = ChipSpec.ChipVariant.Secondary,
            item = TaggedItem(
                text = stringResource(StringIds2.secondaryActionLabel),
                testTag = bk_2.a(34340),
                state = ItemState.mapState(dialogState, isEnabled = true),
                onClick = { focusManager.activate() },
            ),
        ).takeIf { customer.active },
    ).toImmutableList()

    // Keyed on onResetInput so the dismiss handler keeps its identity across recompositions. A
    // false result, such as a cancel, only closes the dialog without calling back.
    val handleDialogDismiss = remember(onResetInput) {
        { success: Boolean ->
            if (success) {
                onResetInput()
            }
        }
    }

    // Arguments are positional, so their order must match ScaffoldContent's parameter list
    // exactly.
    ScaffoldContent(
        modifier,
        onClose,
        alertModels,
        actionChips,
        headerItem,
        focusManager,
        handleDialogDismiss,
        state,
        dialogState,
    )
}

@Composable
private fun ScaffoldContent(
    modifier: Modifier,
    onClose: () -> Unit,
    alertModels: List<AlertModel>,
    actionChips: ImmutableList<ChipSpec>,
    headerItem: SettingsItem.SwitchItem,
    focusManager: FocusActiveState,
    handleDialogDismiss: (Boolean) -> Unit,
    state: Result2,
    dialogState: Result2,
) {
    // The top bar's back icon calls onClose, and the content is padded by the scaffold's insets.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(
                    onClick = onClose
                ),
                title = stringResource(StringIds2.screenTitle)
            )
        },
        content = { contentPadding ->
            LayoutComponents.ResponsiveContainer(
                modifier = Modifier.padding(contentPadding)
            ) {
                // Cards, the header row and the chip row are drawn together in one scrolling
                // column.
                ScrollableColumnScreen.ItemList(
                    alerts = alertModels,
                    content = {
                        SettingsItemRenderer.Render(headerItem)
                    },
                    chips = actionChips,
                )

                // The dialog's visibility is controlled by focusManager, and onResult receives the
                // user's choice.
                AlertDialog(
                    title = stringResource(StringIds2.dialogTitle),
                    message = stringResource(StringIds2.dialogBody),
                    positiveText = stringResource(StringIds2.dialogProceedLabel),
                    state = focusManager,
                    onResult = handleDialogDismiss,
                )

                // The overlay for the confirmation state is emitted first.
                OverlayScaffold.loadStateOverlay(
                    result = dialogState,
                    onRetry = {},
                )

                // The overlay for the primary state is emitted after the confirmation overlay.
                OverlayScaffold.loadStateOverlay(
                    result = state,
                    onRetry = {},
                )
            }
        },
    )
}

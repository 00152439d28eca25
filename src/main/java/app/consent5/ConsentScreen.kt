/*
 * Renders a consent detail screen from a PreviewViewModel. The view model's load state and config
 * are passed into a private body composable, which shows validity dates, a card per consent item,
 * a title and a button. User actions go back to the view model through lambdas: navigation from
 * the top bar, emitName when the dialog is confirmed, and emitClear on retry. A remembered
 * showConsentDialog flag links the button to the confirmation dialog: the button sets it to true,
 * and every dialog action sets it back to false. Two helpers pick the title and the per-item
 * permission text by consent type, version and item flags.
 */
package app.consent5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account5.ConsentType
import app.button.ItemState
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.InteractionType
import app.error.loadStateOverlay
import app.format3.DateFormatter
import app.icons.SpacerSizes
import app.layout2.ResponsiveContainer
import app.list3.AppBars
import app.model9.ConsentLabel
import app.model9.ConsentRecord
import app.preview3.PreviewViewModel
import app.result.Result2
import app.strings.StringIds2
import app.ui.labels.labelRow
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import ui.banner.Banner

/**
 * Screen for displaying consent permissions and giving consent.
 */
@Composable
fun ConsentScreen(
    viewModel: PreviewViewModel,
    modifier: Modifier = Modifier
) {
    // Collecting with the lifecycle stops updates while the screen is not active. Unwrapping the
    // value through readStatus inside composition makes this function recompose whenever the
    // result changes. The result may be null, and ConsentBody passes that on to the button state
    // and the overlay.
    val result = viewModel.getState().collectAsStateWithLifecycle().readStatus()
    // This record supplies all of the text on the screen: the bar title, the dates, the consent
    // items and the choice and version used by the title helper.
    val config = viewModel.getConfig()

    // Every view model call is wrapped in a lambda, so ConsentBody works only with plain values
    // and callbacks and never touches the view model.
    ConsentBody(
        config,
        result = result,
        onNavigateToRoot = { viewModel.navigateToRoot() },
        onNavigateBack = { viewModel.navigateBack() },
        onEmitName = { viewModel.emitName() },
        onEmitClear = { viewModel.emitClear() },
        modifier = modifier
    )
}

/**
 * Lays out the scaffold, the scrolling content and the dialog, and then draws the load overlay
 * after the scaffold so that it sits on top of it.
 */
@Composable
private fun ConsentBody(
    item: ConsentRecord,
    result: Result2?,
    onNavigateToRoot: () -> Unit,
    onNavigateBack: () -> Unit, onEmitName: () -> Unit, onEmitClear: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The back icon calls onNavigateBack and the single action calls onNavigateToRoot; the bar
    // title is the record's message.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onNavigateToRoot)),
                title = item.message
            )
        },
        content = { padding ->
            // State for consent dialog visibility

            var showConsentDialog by remember { mutableStateOf(false) }
            ResponsiveContainer(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // The scroll state is remembered, so the scroll position survives recomposition
                // while the list of consent items grows the column.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // Header with consent period information
                    StyledCard(
                        style = CardStyle.Spacious,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimensions.sizeDp12)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16)
                        ) {
                            // The start date is always shown, formatted by DateFormatter.
                            Banner.Render(
                                Banner.BannerContent(
                                    title = stringResource(StringIds2.consentValidFrom),
                                    message = DateFormatter.formatDateComposable(item.validFrom)
                                )
                            )

                            // A null validUntil has no end date. In that case the banner shows the
                            // consentValidIndefinitely string instead of a formatted date.
                            Banner.Render(
                                Banner.BannerContent(
                                    title = stringResource(StringIds2.consentValidUntil),
                                    message = item.validUntil?.let { DateFormatter.formatDateComposable(it) }
                                        ?: stringResource(StringIds2.consentValidIndefinitely)
                                )
                            )
                        }
                    }

                    // This spacer separates the date card from the label row and the item cards
                    // below it.
                    SpacerSizes.spacer3()

                    labelRow(
                        title = stringResource(StringIds2.label),
                    )

                    // Consent items
                    item.items.forEach { consentItem ->
                        StyledCard(
                            style = CardStyle.Compact,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = AppDimensions.sizeDp12,
                                    end = AppDimensions.sizeDp12,
                                    bottom = AppDimensions.sizeDp8
                                )
                        ) {

                            // The message joins three parts in order: the item's own text, the
                            // value of bk_2.a(51464), and the label chosen by permissionLabel for
                            // this record and item.
                            Banner.Render(
                                Banner.BannerContent(
                                    title = consentItem.title,
                                    message = consentItem.text + bk_2.a(51464) + permissionLabel(
                                        item,
                                        consentItem
                                    )
                                )
                            )
                        }
                    }

                    // Consent title
                    Text(
                        text = item.buildConsentTitle(),
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.sizeDp12),
                        style = AppTheme.typography.titleStyle()
                    )

                    // This spacer separates the title from the button.
                    SpacerSizes.spacer1()

                    // Give Consent button
                    val text = stringResource(StringIds2.giveConsent)
                    // The button state is derived from both the current load result and
                    // item.required, so it changes whenever either one changes.
                    val state = ItemState.stateMapper.create(result, item.required)
                    // The button is laid out at the large full-width size class.
                    val widthSize = WindowSizeClass.LargeFullWidth

                    // The button only opens the confirmation dialog and never emits consent
                    // itself. Its state comes from the load result and item.required.
                    LoadingButton(
                        TaggedItem(
                            name = text,
                            state = state,
                            content = {
                                showConsentDialog = true
                            }
                        ),
                        Modifier
                            .padding(horizontal = AppDimensions.sizeDp12)
                            .testTag(bk_2.a(23338)),
                        widthSize
                    )

                    // A bottom spacer keeps the button clear of the end of the scrolled content.
                    SpacerSizes.spacer1()
                }

            }
            // Consent confirmation dialog
            if (showConsentDialog) {
                // The dialog shows only while the flag is true. Confirm closes the dialog before
                // it calls onEmitName. Dismiss, and dismissing from outside, only clear the flag,
                // so no consent is emitted.
                AlertDialogs.AlertDialogContent(
                    onDismiss = { showConsentDialog = false },
                    title = stringResource(StringIds2.consentDialogTitle),
                    text = stringResource(StringIds2.consentDialogMessage),
                    testTag = bk_2.a(19584),
                    confirmButton = TaggedItem(
                        name = stringResource(StringIds2.consentDialogConfirm),
                        testTag = bk_2.a(19582),
                        content = {
                            showConsentDialog = false
                            // Perform consent action
                            onEmitName()
                        }
                    ),
                    dismissButton = TaggedItem(
                        name = stringResource (StringIds2.consentDialogDismiss),
                        testTag = bk_2.a(19583),
                        content = { showConsentDialog = false },
                    )
                )
            }
        }

    )

    // Error states using reusable components
    loadStateOverlay(
        result = result,
        interaction = InteractionType.BLOCK_INTERACTION,
        onRetry = { onEmitClear() }
    )

}

/**
 * Reading value inside a composable registers the read, so the caller recomposes when the state
 * changes.
 */
private fun State<Result2?>.readStatus(): Result2? {
    return this@readStatus.value
}

/**
 * Generates a user-friendly title for the consent operation
 */
@Composable
private fun ConsentRecord.buildConsentTitle(): String {
    // Branches are checked top to bottom, and only ACCESS_ACCOUNTS records get a version-specific
    // title.
    return when {
        // Null versions are handled here first. Because of this, the later `!!` is reached only
        // when version is non-null.
        choice == ConsentType.ACCESS_ACCOUNTS && version == null -> {
            stringResource(StringIds2.accessAccountsTitle)
        }

        // Version 1 gets the single-item title.
        choice == ConsentType.ACCESS_ACCOUNTS && version == 1 -> {
            stringResource(StringIds2.accessAccountsTitleSingle)
        }

        // For other choice types, `&&` short-circuits before `!!` runs. Example: version 3 passes
        // the version as the text "3"; version 0 or a negative version fails `> 1` and falls
        // through to the default title.
        choice == ConsentType.ACCESS_ACCOUNTS && this.version!! > 1 -> {
            stringResource(StringIds2.accessAccountsTitleMultiple, this.version.toString())
        }

        else -> {
            // This branch covers every other consent type, as well as ACCESS_ACCOUNTS with a
            // version below 1.
            stringResource(StringIds2.consentTitleDefault)
        }
    }
}

/**
 * Determines the permission label based on item state and type
 */
@Composable
fun permissionLabel(
    item: ConsentRecord,
    consentItem: ConsentLabel
): String {
    // The result is chosen from the record's choice first; the item flags matter only for
    // ACCESS_ACCOUNTS.
    return when (item.choice) {
        // Confirmation of funds uses one label for every item, whatever its optional or enabled
        // flags.
        ConsentType.CONFIRMATION_OF_FUNDS -> {
            stringResource(StringIds2.confirmationOfFundsPermission)
        }

        // For ACCESS_ACCOUNTS, the label depends on the item's optional and enabled flags.
        ConsentType.ACCESS_ACCOUNTS -> {
            when {
                // Optional-and-enabled is checked first; moving the enabled branch above it
                // would turn that combination into the plain enabled label.
                consentItem.optional && consentItem.enabled -> stringResource(StringIds2.permissionOptionalEnabled)
                // An enabled item that is not optional gets this label.
                consentItem.enabled -> stringResource(StringIds2.permissionEnabled)
                // An optional item that is disabled gets this label; an item with neither flag set
                // falls to the default label.
                consentItem.optional -> stringResource(StringIds2.permissionOptional)
                else -> stringResource(StringIds2.permissionDefault)
            }
        }

        else -> {
            // Any other consent type gets the value of bk_2.a(50033) rather than a string
            // resource.
            bk_2.a(50033)
        }
    }
}

/*
 * Shows one booking: a top bar with its label and a back icon, a card with note, end date and
 * start date, a line of text only when the booking is active, and a full-width button that asks
 * for confirmation before acting. renderScreen reads the view model's settings and collects its
 * state, then hands both, plus three of its methods as callbacks, to renderContent. renderContent
 * keeps only one piece of its own state, a flag that shows the dialog. The same state result sets
 * the button's state and also drives an overlay drawn over the scaffold, whose retry callback
 * clears that state. OverviewScreen only forwards to renderScreen.
 */
package app.parties

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import app.error.OverlayScaffold
import app.viewmodel2.AccountViewModel
import app.model13.Booking
import app.result.Result2
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.ItemState
import app.button.ButtonSize
import app.button2.StyledCard
import app.button2.CardStyle
import app.dialog2.AlertDialogContent
import app.format3.DateFormatter
import app.locale.LocaleLocalHolder
import app.icons.SpacerSizes
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import ui.banner.Banner
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.layout2.LayoutComponents
import app.strings.StringIds2
import app.strings.StringLookup

@Composable
fun renderScreen(
    viewModel: AccountViewModel,
    modifier: Modifier = Modifier
) {
    // The state is re-read on each recomposition, and collection pauses while the lifecycle is
    // below STARTED. Back is wired to destroy, confirm to observeAccount and clear to clearState.
    renderContent(
        booking = viewModel.settings,
        uiState = viewModel.state.collectAsStateWithLifecycle().value,
        onBack = viewModel::destroy,
        onConfirm = viewModel::observeAccount,
        onClearState = viewModel::clearState,
        modifier = modifier
    )
}

/**
 * Takes plain values and callbacks rather than the view model, so it can be composed with any
 * booking and any result, including a null uiState.
 */
@Composable
fun renderContent(
    booking: Booking,
    uiState: Result2?,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onClearState: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog flag is remembered inside the scaffold's content lambda, so it resets to hidden
    // whenever that content leaves composition.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = booking.label,
                navigationIcon = NavigationIcon.BackIcon(onBack)
            )
        }
    ) { paddingValues ->
        var showConfirmDialog by remember { mutableStateOf(false) }

        // Responsive Container
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Scrolling lets the card, the status text and the button stay reachable when they are
            // taller than the container.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // Hero Card
                StyledCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimensions.sizeDp12),
                    style = CardStyle.Spacious
                ) {
                    // The list is rebuilt on every recomposition. Both dates are formatted with
                    // the current locale from the composition local, so a change of locale
                    // reformats them.
                    Column(verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16)) {
                        // Three rows: note, end date and start date
                        val bannerItems = persistentListOf(
                            Banner.BannerContent(
                                title = stringResource(StringIds2.noteLabel),
                                message = booking.note
                            ),
                            Banner.BannerContent(
                                title = stringResource(StringIds2.endDateLabel),
                                message = DateFormatter.formatDate(booking.endDate, LocaleLocalHolder.localeLocal.current)
                            ),
                            Banner.BannerContent(
                                title = stringResource(StringIds2.startDateLabel),
                                message = DateFormatter.formatDate(booking.startDate, LocaleLocalHolder.localeLocal.current)
                            )
                        )

                        // Rows appear in list order: note first, then end date, then start date.
                        SectionList.showSection(
                            items = bannerItems,
                            textSize = TextSize.SMALL,
                            style = Banner.BannerStyle.ICON_ROW
                        )

                    }
                }
                // Active Status
                if (booking.active) {
                    // The spacer sits inside the active branch, so an inactive booking has no gap
                    // here.
                    SpacerSizes.spacer5()
                    Text(
                        text = stringResource(StringIds2.activeInfo),
                        modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12),
                        style = AppTheme.typography.body
                    )
                }

                // This spacer always separates the card, or the status text, from the button.
                SpacerSizes.spacer1()

                // Request change button; opens the confirmation dialog
                val requestChange = stringResource(StringIds2.requestChangeButton)

                // The button's state is derived from uiState through ItemState.from. Tapping it
                // never calls onConfirm directly.
                LoadingButton(
                    item = TaggedItem(
                        requestChange,
                        state = ItemState.from(uiState, true)
                    ) {
                        // Only sets the flag. The dialog below reads it on the next recomposition.
                        showConfirmDialog = true
                    },
                    modifier = Modifier
                        .padding(horizontal = AppDimensions.sizeDp12)
                        .testTag(StringLookup.lookup(47408)),
                    size = ButtonSize.LargeFullWidth
                )

                SpacerSizes.spacer1()
            }
        }

        // Confirmation Dialog
        if (showConfirmDialog) {
            // Both the title and the message switch on booking.active. For example, an inactive
            // booking gets the inactive title and message.
            val title = stringResource(
                if (booking.active) StringIds2.confirmTitleActive else StringIds2.confirmTitleInactive
            )
            // The booking label is passed as the format argument of the chosen message.
            val message = stringResource(
                if (booking.active) StringIds2.confirmMessageActive else StringIds2.confirmMessageInactive,
                booking.label
            )

            AlertDialogContent(
                title = title,
                text = message,
                confirmButton = TaggedItem(stringResource(StringIds2.confirmAction), tag = StringLookup.lookup(25976)) {
                    // Hiding the dialog first closes it whether or not onConfirm changes uiState.
                    showConfirmDialog = false
                    onConfirm()
                },
                dismissButton = TaggedItem(stringResource(StringIds2.cancelAction), tag = StringLookup.lookup(25977)) {
                    // Cancel and outside dismissal both only hide the dialog and call no callback.
                    showConfirmDialog = false
                },
                onDismiss = { showConfirmDialog = false },
                testTag = StringLookup.lookup(25978)
            )
        }
    }

    // Overlay for the current state; its callback clears the state
    OverlayScaffold.loadStateOverlay(
        result = uiState,
        onRetry = { onClearState() }
    )
}

/** The overview as the navigation graph shows it: the same as [renderScreen]. */
@Composable
fun OverviewScreen(
    state: AccountViewModel,
    modifier: Modifier = Modifier,
) = renderScreen(state, modifier)

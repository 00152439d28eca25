/*
 * Renders a menu where the user picks one of two payment methods, reported as a
 * PaymentOptions.PaymentMethod. MenuScreen takes the booking and customer segment from
 * OptionsViewModel and binds its close and select functions as callbacks. MenuContent then lays
 * out a scaffold with a back-arrow top bar and a body that shows status messages alongside the
 * item list. createMenuItems builds that list as a single section of two action items. Both items'
 * clicks pass through one remembered Throttler before calling onItemSelected, which receives
 * either a card method carrying the booking's kind or the no-method value.
 */
package app.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.PaymentOptions
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list2.UiState
import app.list3.AppBars
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ui.viewmodel2.OptionsViewModel

object MenuComponents {

    @Composable
    fun MenuScreen(
        viewModel: OptionsViewModel,
        modifier: Modifier = Modifier
    ) {
        // Method references keep the view model out of MenuContent, so MenuContent can be driven
        // by plain values and lambdas.
        MenuContent(
            booking = viewModel.options,
            segment = viewModel.store,
            onBack = viewModel::close,
            onItemSelected = viewModel::select,
            modifier = modifier
        )
    }

    @Composable
    fun MenuContent(
        booking: Booking,
        segment: CustomerSegment,
        onBack: () -> Unit,
        onItemSelected: (PaymentOptions.PaymentMethod) -> Unit,
        modifier: Modifier = Modifier
    ) {
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onClick = onBack),
                    title = stringResource(StringIds2.menuTitle)
                )
            },
            content = { paddingValues ->
                val items = StatusMessages.statusComposable(booking, segment)
                ItemListScreen.Content(
                    sections = createMenuItems(
                        booking, onItemSelected
                    ),
                    modifier = Modifier.padding(paddingValues),
                    content = items
                )
            }
        )
    }

    @Composable
    private fun createMenuItems(
        booking: Booking,
        onItemSelected: (PaymentOptions.PaymentMethod) -> Unit
    ): ImmutableList<SectionModel> {
        // remember keeps the same Throttler instance across recompositions, and both items below
        // call runThrottled on it, so the two buttons share its state rather than each having its
        // own.
        val throttler = remember {
            Throttler()
        }

        return persistentListOf(
            SectionModel(
                items = persistentListOf(
                    UiState.ActionItem(
                        label = stringResource(StringIds2.cardMethodLabel),
                        icon = app.action.LabelItem(Icons.cardMethodIcon, null),
                        onClick = {
                            throttler.runThrottled {
                                // The card choice carries booking.kind from the booking passed
                                // into the composition that built this item.
                                onItemSelected(PaymentOptions.PaymentMethod.CardMethod(booking.kind))
                            }
                        },
                        testTag = StringLookup[13979],
                    ),
                    UiState.ActionItem(
                        label = stringResource(StringIds2.noMethodLabel),
                        icon = app.action.LabelItem(Icons.noMethodIcon, null),
                        onClick = {
                            throttler.runThrottled {
                                // NoMethod takes no booking data, unlike the card item above.
                                onItemSelected(PaymentOptions.PaymentMethod.NoMethod)
                            }
                        },
                        testTag = StringLookup[13980],
                    )
                ),
                hasAction = true
            )
        )
    }
}

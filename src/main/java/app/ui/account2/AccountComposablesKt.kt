/*
 * Renders a card list screen from a CardListViewModel's state. screen collects the state and hands
 * it to renderScaffold along with view model callbacks. renderScaffold shows a top bar with back
 * navigation, then one of three things: an error message with a retry action, a loading indicator,
 * or a lazy column of list items. Card items become settings cards whose rows come from
 * buildItems, or from emptyItems when the card has no bookings. Group headers become label rows.
 * Tapping a booking row sends the card's meta and the booking to onSelect through a throttler
 * remembered for each section.
 */
package app.ui.account2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.CustomerSegment
import app.action.LabelItem
import app.alert.SettingsItem
import app.billing.AccessRule
import app.billing.Booking
import app.billing.NamedCode
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorScreens2
import app.error.LoadingScreens
import app.error2.ErrorMapper
import app.helpers.CardStateMapper
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.card.CardSection
import app.ui.card.CardType
import app.ui.effects.LifecycleEffects
import app.ui.labels.labelRow
import app.ui.theme.AppDimensions
import app.ui.util.Throttler
import cards.ui.CardListItem
import cards.ui.CardListViewModel
import cards.ui.CardsState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun renderSection(
    index: Int,
    item: CardListItem.CardItem,
    onSelect: (NamedCode, Booking) -> Unit,
) {
    // Guards against repeated taps on a booking row.
    val throttler = remember { Throttler() }
    // An empty card still gets a single placeholder row, so the section always renders at least
    // one item.
    val section = if (item.card.items.isNotEmpty()) {
        buildItems(item, throttler, onSelect)
    } else {
        emptyItems()
    }

    // The card's description is formatted from the meta label, while its title is the meta name.
    CardSection.Card(
        type = CardType.Settings2,
        label = item.card.meta.name,
        description = stringResource(StringIds2.cardGroupDescription, item.card.meta.label),
        items = section,
        modifier = Modifier.padding(
            start = AppDimensions.sizeDp12,
            top = if (index == 0) {
                // Only the entry at list index 0 gets top padding. Later cards get zero top
                // padding and are spaced by the previous card's sizeDp8 bottom padding. The index
                // counts headers too, so a card at index 1 after a header gets none.
                AppDimensions.sizeDp12
            } else {
                AppDimensions.sizeDp0
            },
            end = AppDimensions.sizeDp12,
            bottom = AppDimensions.sizeDp8
        )
    )
}

@Composable
private fun renderScaffold(
    state: CardsState,
    onBack: () -> Unit,
    onResume: () -> Unit,
    onRetry: () -> Unit,
    onSelect: (NamedCode, Booking) -> Unit,
    modifier: Modifier = Modifier,
) {
    // onResume runs through the lifecycle effect. screen wires it to the view model's
    // consumeRefreshFlag.
    LifecycleEffects.lifecycleEffect(onResume = onResume)
    // A null result means there is no error to show, and the loading or list path is taken
    // instead.
    val error = ErrorMapper.instance.toErrorInfo(LocalContext.current, state.error)

    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                title = stringResource(StringIds2.cardsScreenTitle)
            )
        }
    ) { paddings ->
        if (error != null) {
            // The retry button is labelled with errorActionLabel and calls onRetry, which screen
            // wires to refresh.
            ErrorScreens2.MessageContent(
                message = error.message,
                details = error.details,
                action = TaggedItem(
                    name = stringResource(StringIds2.errorActionLabel),
                    testTag = StringLookup.lookup(19390),
                    content = onRetry
                ),
                modifier = Modifier.padding(paddings)
            )
        } else {
            LayoutComponents.ResponsiveContainer(
                modifier = Modifier.padding(paddings)
            ) {
                // The error branch is checked before this point, so a state that is both loading
                // and in error shows the error. Loading in turn hides the items.
                when {
                    state.loading -> LoadingScreens.LoadingContent()
                    else -> {
                        LazyColumn(
                            modifier = Modifier.testTag(StringLookup.lookup(40526))
                        ) {
                            // Each entry is dispatched by its type. Item kinds other than CardItem
                            // and GroupHeader render nothing. Both renderers receive the entry's
                            // position in the whole list, not its position within a group.
                            items(
                                count = state.items.size,
                                key = null,
                                contentType = { index ->
                                    state.items[index]
                                    null
                                },
                                itemContent = { index ->
                                    when (val item = state.items[index]) {
                                        is CardListItem.CardItem -> renderSection(
                                            index,
                                            item,
                                            onSelect
                                        )

                                        is CardListItem.GroupHeader -> renderTitle(
                                            index,
                                            item
                                        )

                                        else -> Unit
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

private fun unwrapState(state: State<CardsState>): CardsState {
    // Reading value inside composition makes the caller recompose whenever the collected state
    // changes.
    return state.value
}

@Composable
fun screen(
    viewModel: CardListViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates are not gathered while the screen is stopped.
    val state = unwrapState(viewModel.state.collectAsStateWithLifecycle())
    // The callbacks are positional: dispose is the back action, consumeRefreshFlag the resume
    // action, refresh the retry action, and dispatch the selection handler.
    renderScaffold(
        state,
        viewModel::dispose,
        viewModel::consumeRefreshFlag,
        viewModel::refresh,
        viewModel::dispatch,
        modifier,
    )
}

@Composable
private fun renderTitle(
    index: Int,
    header: CardListItem.GroupHeader,
) {
    // The spacer separates a header from the content above it. A header at index 0 has nothing
    // above it, so it gets no spacer.
    if (index != 0) {
        SpacerSizes.spacer9()
    }
    val label =
        when (header.group) {
            CustomerSegment.PERSONAL -> stringResource(StringIds2.personalHeader)
            CustomerSegment.BUSINESS -> stringResource(StringIds2.businessHeader)
            else -> StringLookup.lookup(1003)
        }
    labelRow(title = label)
}

@Composable
private fun buildItems(
    item: CardListItem.CardItem,
    throttler: Throttler,
    onSelect: (NamedCode, Booking) -> Unit,
): ImmutableList<SettingsItem.InputItem> {
    // The context and locale are captured during composition and reused later inside each row's
    // semantics lambda.
    val ctx = LocalContext.current
    val locale = LocaleLocalHolder.localeLocal.current

    // Bookings are extracted in card order, giving one row per booking, so two bookings produce
    // two rows.
    return item.card.items.map { it.booking }
        .map { booking ->

            val title = CardStateMapper.buildCardLabel(booking)
            val description = StatusMessages.buildStatusText(booking, ctx, locale)
            val icon = LabelItem(
                key = CardStateMapper.resolveIconId(booking, item.card.meta.type),
                title = null
            )
            val disable = LabelItem(
                key = Icons.blockedIcon,
                title = stringResource(StringIds2.blockedLabel)
            )
            // The blocked marker appears only when an owner exists and its level is BLOCKED. A
            // null owner yields no trailing item.
            val disableIcon = if (booking.owner?.level == AccessRule.AccessLevel.BLOCKED) {
                disable
            } else {
                null
            }
            // The row's accessibility text is set to the annotated status built from the same
            // booking, context and locale as the visible description.
            SettingsItem.InputItem(
                title = title,
                description = description,
                leading = icon,
                trailing = disableIcon,
                onClick = {
                    throttler.runThrottled {
                        // The card's meta, not anything taken from the booking, is passed as the
                        // NamedCode. All rows of one section share the same throttler instance.
                        onSelect(item.card.meta, booking)
                    }
                },
                semantics = {
                    this.text = (
                        StatusMessages.buildAnnotatedStatus(
                            booking,
                            ctx,
                            locale,
                        )
                    )
                },
            )
        }.toImmutableList()
}

@Composable
private fun emptyItems(): PersistentList<SettingsItem.InputItem> {
    // The placeholder row has a blank title and no click handler; only the noBookingsText
    // description and the empty icon identify it.
    return persistentListOf(
        SettingsItem.InputItem(
            title = "",
            description = stringResource(StringIds2.noBookingsText),
            leading = LabelItem(
                key = Icons.emptyIcon,
                title = null,
            ),
        ),
    )
}

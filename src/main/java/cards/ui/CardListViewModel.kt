package cards.ui

import Db.CardDataSource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Booking
import app.billing.CardPermission
import app.billing.ItemsWithMeta
import app.billing.NamedCode
import app.flow.guarded
import app.logging.AppLog
import app.result.Result2 as LoadResult
import app.strings.StringLookup
import app.ui6.Reloadable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Exposes the card list as a state flow built from the repository's card stream, and forwards user
 * actions to the supplied CardActions.
 */
class CardListViewModel(
    private val actions: CardActions,
    private val savedState: SavedStateHandle?,
    private val repository: CardDataSource = CardDataSource(),
) : ViewModel() {

    /**
     * Holds the loading flag, error and items; every update goes through copy, so fields not named
     * in an update keep their previous values.
     */
    private val mutableState = MutableStateFlow(CardsState())
    val state: StateFlow<CardsState> = mutableState.asStateFlow()

    /**
     * Holds the running collection so that a new load can cancel it first.
     */
    private var loadJob: Job? = null

    interface CardActions : Reloadable {
        fun handleAction(action: NamedCode, booking: Booking)
    }

    /**
     * Starts collecting as soon as the view model is created, with the loading indicator enabled.
     */
    init {
        loadCards(false)
    }

    /**
     * A null extra gives false, because the safe call yields null and null == true is false.
     */
    private fun canViewCardSettings(card: NamedCode): Boolean {
        val actions = card.extra?.entries
        return actions?.any {
            it == CardPermission.VIEW_CARD_SETTING ||
                it == CardPermission.CHANGE_CARD_SETTING
        } == true
    }

    // When pending is set, the loading indicator is not shown.
    private fun loadCards(pending: Boolean) {
        // Cancelling first leaves only one collector writing to the state, so an older stream
        // cannot overwrite newer results.
        loadJob?.cancel()
        // Each emission is grouped, turned by guarded into the LoadResult cases handled below, and
        // applied to the state on viewModelScope. Only Loading2 clears the error; Success leaves
        // it as it was.
        loadJob = (repository.observeCards() as Flow<List<ItemsWithMeta>>)
            .filteredCards(this)
            .guarded()
            .onEach { result ->
                when (result) {
                    is LoadResult.Loading2 -> mutableState.update { it.copy(loading = !pending, error = null) }
                    is LoadResult.Failure -> {
                        // Items are left untouched here, so the last successful list stays visible
                        // next to the error.
                        mutableState.update { it.copy(loading = false, error = result.throwable) }
                        AppLog.e(result.throwable)
                    }
                    is LoadResult.Success -> mutableState.update { it.copy(items = result.value as ImmutableList<CardListItem>, loading = false) }
                }
            }
            .launchIn(viewModelScope)
    }

    // Group headers are only shown when there is more than one group.
    private fun groupCards(cards: List<ItemsWithMeta>): List<CardListItem> = cards
        .filter { it.items.isNotEmpty() || canViewCardSettings(it.meta) }
        .sortedWith(CardNameComparator())
        .groupBy { data ->
            data.meta.type
        }
        .let { groups ->
            groups.flatMap { (group, groupItems) ->
                listOfNotNull(
                    CardListItem.GroupHeader(group).takeIf { groups.size > 1 },
                    *groupItems.map { CardListItem.CardItem(it) }.toTypedArray(),
                )
            }
        }

    /**
     * Wraps the flow so that every list it emits passes through groupCards.
     */
    private fun Flow<List<ItemsWithMeta>>.filteredCards(viewModel: CardListViewModel): Flow<ImmutableList<CardListItem>> {
        return FilteredCardsFlow(this, viewModel)
    }

    /**
     * Cold wrapper: each collect starts a new collection of the source.
     */
    class FilteredCardsFlow(
        private val source: Flow<List<ItemsWithMeta>>,
        private val viewModel: CardListViewModel
    ) : Flow<ImmutableList<CardListItem>> {

        override suspend fun collect(collector: FlowCollector<ImmutableList<CardListItem>>) {
            source.collect(FilteredCardsCollector(collector, viewModel))
        }

        class FilteredCardsCollector(
            private val collector: FlowCollector<ImmutableList<CardListItem>>,
            private val viewModel: CardListViewModel
        ) : FlowCollector<List<ItemsWithMeta>> {

            /**
             * Example: lists for types A and B become header B, the B cards, header A, then the A
             * cards, because the sort puts B first and groupBy keeps the order in which groups
             * first appear.
             */
            override suspend fun emit(value: List<ItemsWithMeta>) {
                val groupedCards = viewModel.groupCards(value)
                collector.emit(groupedCards.toImmutableList())
            }
        }
    }

    fun dispatch(action: NamedCode, data: Booking) {
        actions.handleAction(action, data)
    }

    fun consumeRefreshFlag() {
        // Removing the key makes later calls see false until the flag is set again; a missing
        // savedState or key also counts as false.
        val needs = savedState?.remove<Boolean>(StringLookup.constString(40040)) ?: false

        // Reloads with pending set, so the list refreshes without showing the loading indicator.
        if (needs) {
            loadCards(true)
        }
    }

    /**
     * Shows the loading indicator while reloading, unlike consumeRefreshFlag.
     */
    fun refresh() {
        loadCards(false)
    }

    /**
     * Asks the actions object to reload; loadJob is not cancelled here.
     */
    fun dispose() {
        actions.reload()
    }

    class CardNameComparator: Comparator<ItemsWithMeta> {
        override fun compare(o1: ItemsWithMeta, o2: ItemsWithMeta): Int {
            // The arguments are swapped, so type names sort in descending order; for example, B
            // comes before A.
            return compareValues(o2.meta.type.name, o1.meta.type.name)
        }

    }
}

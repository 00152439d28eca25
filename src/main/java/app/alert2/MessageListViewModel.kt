package app.alert2

import analytics.tracking.ScreenAnalyticsTracker as AnalyticsTracker
import analytics.tracking.TrackingDefaults
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.StringEnumValue
import app.banner.Notification
import app.banner.MessageType
import app.banner.NotificationFeed
import app.flow5.catchAndStart
import app.flows3.ByFilterFlows
import app.flows3.SafeFlows
import app.request3.RetryState
import app.result.Result2
import app.result.mapValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class MessageListViewModel(
    byFilterFlows: ByFilterFlows = ByFilterFlows(),
    safeFlows: SafeFlows = SafeFlows(),
    private val repository: AnalyticsTracker = TrackingDefaults.tracker
) : ViewModel() {

    // Changing the query restarts the search flow.
    var query: String? = null
        set(value) {
            field = value
            queryTrigger.restart()
        }

    /**
     * While this is null, selectMessage and dismiss do nothing. Passing null to setListener drops
     * the reference.
     */
    private var listener: Listener? = null
    var currentPage: NotificationFeed? = null

    private val refreshTrigger = RetryState(RetryState.Status.IDLE)
    private val queryTrigger = RetryState(RetryState.Status.IDLE)

    /**
     * Kotlin initialises properties in declaration order, so both triggers must stay declared
     * above this flow and the one below. Eager sharing starts the search at construction.
     */
    val results: StateFlow<Result2> = RetryState.retryFlow(queryTrigger) { state ->
        val innerFlow = when (val value = query) {
            // A null or empty query emits a single Unit and runs no search.
            null, "" -> flowOf(Unit)
            else -> safeFlows.observeSafe(value)
                .messageSelect(this@MessageListViewModel)
        }
        innerFlow.catchAndStart(state)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Result2.Loading2(Unit))

    /**
     * One upstream collection feeds both messageCount and selectedItems. Replay of 1 hands late
     * subscribers the latest result. currentPage is read each time this block runs.
     */
    private val messages: SharedFlow<Result2> = RetryState.retryFlow(refreshTrigger) { state ->
        byFilterFlows.observeFilter(StringEnumValue.Third)
            .messageFilter().currentPage(this).catchAndStart(currentPage, state)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Holds Result2.Success() until the first page arrives.
     */
    val messageCount: StateFlow<Result2> = messages.totalCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    val selectedItems: StateFlow<Result2>
    = messages.shoutFilter().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun dismiss() { listener?.onDismiss() }

    fun resetRepository() { repository.trackView() }

    fun selectMessage(message: Notification) {
        listener?.onMessageSelected(message)
    }

    fun refresh() { refreshTrigger.restart() }

    /**
     * currentPage is cleared before refresh() so the restarted messages flow does not read the old
     * page. Setting query restarts the search on its own.
     */
    fun reset() {
        query = null
        currentPage = null

        refresh()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onMessageSelected(message: Notification)
        fun onDismiss()
    }

    class MessageFilterFlow(
        private val source: Flow<NotificationFeed>
    ): Flow<NotificationFeed> {
        override suspend fun collect(collector: FlowCollector<NotificationFeed>) {
            source.collect(MessageFilterCollector(collector))
        }
    }

    class MessageFilterCollector(
        private val collector: FlowCollector<NotificationFeed>
    ): FlowCollector<NotificationFeed> {
        override suspend fun emit(value: NotificationFeed) {
            // Entries that are not Notification instances are dropped. The rest of the feed is
            // kept through copy.
            val filteredMessages = value.messages.filterIsInstance<Notification>()
            collector.emit(value.copy(messages = filteredMessages))
        }
    }

    class CurrentPageFlow(
        private val source: Flow<NotificationFeed>,
        private val viewModel: MessageListViewModel
    ): Flow<NotificationFeed> {
        override suspend fun collect(collector: FlowCollector<NotificationFeed>) {
            source.collect(CurrentPageCollector(collector, viewModel))
        }
    }

    // Remembers the latest page before passing it on.
    class CurrentPageCollector(
        private val collector: FlowCollector<NotificationFeed>,
        private val viewModel: MessageListViewModel
    ): FlowCollector<NotificationFeed> {
        override suspend fun emit(value: NotificationFeed) {
            // The page is stored before it is passed on, so anything reacting to the emission
            // already sees it in currentPage.
            viewModel.currentPage = value
            collector.emit(value)
        }
    }

    // Keeps only shout and message entries.
    private object ShoutMessageFilter: (NotificationFeed) -> ImmutableList<Notification> {
        /**
         * The cast holds because the messages pipeline applies messageFilter first, so only
         * Notification entries reach this filter.
         */
        fun filterShouts(feed: NotificationFeed): ImmutableList<Notification> =
            (feed.messages as List<Notification>).filter { message ->
                message.category == MessageType.SHOUT
                        || message.category == MessageType.MESSAGE
            }.toImmutableList()

        override fun invoke(feed: NotificationFeed): ImmutableList<Notification> = filterShouts(feed)
    }

    private object TotalCount: (NotificationFeed) -> Int? {
        /**
         * A null unread count is passed through unchanged rather than replaced with zero.
         */
        fun totalCount(feed: NotificationFeed): Int? = feed.unreadFeedCount
        override fun invoke(feed: NotificationFeed): Int? = totalCount(feed)
    }

    class MessageSelectFlow(
        private val source: Flow<Notification>,
        private val viewModel: MessageListViewModel
    ): Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(MessageSelectCollector(collector, viewModel))
        }
    }

    class MessageSelectCollector(
        private val collector: FlowCollector<Unit>,
        private val viewModel: MessageListViewModel
    ): FlowCollector<Notification> {
        override suspend fun emit(value: Notification) {
            // Every notification from the search is forwarded to the listener, and Unit is emitted
            // once per item.
            viewModel.selectMessage(value)
            collector.emit(Unit)
        }
    }

    class ResultMapFlow(
        private val source: SharedFlow<Result2>
    ): Flow<Result2> {
        override suspend fun collect(collector: FlowCollector<Result2>) {
            source.collect(ResultMapCollector(collector))
        }
    }

    class ResultMapCollector(
        private val collector: FlowCollector<Result2>
    ): FlowCollector<Result2> {
        override suspend fun emit(value: Result2) {
            collector.emit(value.mapValue { TotalCount(it as NotificationFeed) })
        }
    }

    class ShoutFilterFlow(
        private val source: SharedFlow<Result2>
    ): Flow<Result2> {
        override suspend fun collect(collector: FlowCollector<Result2>) {
            source.collect(ShoutFilterCollector(collector))
        }
    }

    class ShoutFilterCollector(
        private val collector: FlowCollector<Result2>
    ): FlowCollector<Result2> {
        override suspend fun emit(value: Result2) {
            collector.emit(value.mapValue { ShoutMessageFilter(it as NotificationFeed) })
        }
    }
}

fun Flow<Notification>.messageSelect(
    viewModel: MessageListViewModel
): Flow<Unit> = MessageListViewModel.MessageSelectFlow(this, viewModel)

fun Flow<NotificationFeed>.messageFilter(): Flow<NotificationFeed> =
    MessageListViewModel.MessageFilterFlow(this)

fun Flow<NotificationFeed>.currentPage(
    viewModel: MessageListViewModel
): Flow<NotificationFeed> = MessageListViewModel.CurrentPageFlow(this, viewModel)

fun SharedFlow<Result2>.shoutFilter(): Flow<Result2> =
    MessageListViewModel.ShoutFilterFlow(this)

fun SharedFlow<Result2>.totalCount(): Flow<Result2> =
    MessageListViewModel.ResultMapFlow(this)

/*
 * Keeps a screen's title and subtitle in step with four text fields of the settings store, and
 * loads details when asked. The init coroutine joins the fields pairwise into two strings and
 * publishes them through read-only state flows. refresh either hands control back to the host when
 * there is no repository, or emits a trigger that selectedDetails turns into a newly observed
 * request. Each received record is passed to the host's openItem.
 */
package app.session

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.consent.CacheRecord
import app.data3.RequestRepository
import app.dialog5.RedirectUriBuilder
import app.finance.IntPair
import app.flow5.logEvents
import app.flow5.onValue
import app.flow5.wrapFlow
import app.identification.SummaryScreen
import app.result.Result2
import app.settings4.QueryStore
import app.strings.StringLookup
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import model3.AccountEvent

public class SessionViewModel(
    override val host: HostScreen,
    public val config: QueryStore,
    public val router: IntPair?,
    public val source: RequestRepository?,
    isPrimary: Boolean,
    srcDir: RedirectUriBuilder,
) : BaseScreen(host, srcDir) {
    /**
     * Chosen once at construction from one of two string-table entries; it does not follow later
     * changes.
     */
    override val title: String = if (isPrimary) {
        StringLookup.decode(12112)
    } else {
        StringLookup.decode(12113)
    }

    private val titleState: MutableStateFlow<String?> = MutableStateFlow(null)

    private val subtitleState: MutableStateFlow<String?> = MutableStateFlow(null)

    public val titleFlow: StateFlow<String?> = titleState.asStateFlow()

    public val subtitleFlow: StateFlow<String?> = subtitleState.asStateFlow()

    /**
     * Empty or null primary yields secondary as is, so ("", null) gives null. ("A", null) gives
     * "A", and ("A", "B") gives "A", the separator entry, then "B".
     */
    private fun joinWithSeparator(primary: String?, secondary: String?): String? {
        return if (primary.isNullOrEmpty()) {
            secondary
        } else {
            primary + (secondary?.let { StringLookup.decode(12114) + it } ?: "")
        }
    }

    private fun combineTitles(
        primaryFlow: StateFlow<String?>,
        secondaryFlow: StateFlow<String?>,
    ): Flow<String?> {
        // State flows always hold a value, so this emits at once and again whenever either field's
        // text changes.
        return combine(
            primaryFlow,
            secondaryFlow,
        ) { primary, secondary ->
            joinWithSeparator(primary, secondary)
        }
    }

    init {
        // Tied to viewModelScope, so collection ends when the view model is cleared.
        viewModelScope.launch {
            val primary = combineTitles(
                config.settings.flagField.textState,
                config.settings.extraField.textState,
            )
            val secondary = combineTitles(
                config.settings.startField.textState,
                config.settings.endField.textState,
            )
            // Without a title, the subtitle moves up into the title slot.
            combine(primary, secondary) { first, second ->
                if (first == null) {
                    // For example, first null and second "X" gives title "X" and subtitle null.
                    second to null
                } else {
                    first to second
                }
            }.collectLatest { (first, second) ->
                titleState.value = first
                subtitleState.value = second
            }
        }
    }

    /**
     * With no replay or buffer, emit waits while a subscriber is still handling the previous
     * trigger, which is why refresh emits from a launched coroutine.
     */
    private val refreshTrigger: MutableSharedFlow<Unit> = MutableSharedFlow()

    override fun onActive() {
        SummaryScreen.instance.onInfo()
    }

    public fun onDestroy() {
        host.onViewModelDestroyed(this)
    }

    public fun refresh() {
        // With no repository there is nothing to load, so the host attaches this view model and
        // the summary screen continues instead.
        if (source == null) {
            host.onAttach(this)
            SummaryScreen.instance.onContinue()
        } else {
            viewModelScope.launch { refreshTrigger.emit(Unit) }
        }
    }

    /**
     * Built with flatMapLatest, so each refresh cancels the previous refresh's inner flow and
     * observes the new request. Starts lazily, so triggers
     * emitted before the first collector subscribes are dropped, because the shared flow has no
     * replay.
     */
    public val selectedDetails: StateFlow<Result2?> = refreshTrigger.flatMapLatest {
        // Order matters: the request is wrapped, then logged, then each value opens in the host.
        // Without a repository the inner flow is a single null.
        source?.observe(config.buildRequest())
            ?.let { flow -> wrapFlow(flow) }
            ?.let { flow -> flow.logEvents() }
            ?.let { flow -> flow.onValue { host.openItem(it as CacheRecord) } }
            ?: flowOf(null)
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    public fun onAction(event: AccountEvent.ErrorEvent): Unit = host.onAccountEvent(event)

    public companion object {
        public const val NO_FLAGS: Int = 0

        init {
            // Registers this class with the string table.
            StringLookup.register(SessionViewModel::class.java, 529)
        }
    }

    /**
     * The host receives attach, destroy and subscriber callbacks, plus each record loaded by
     * selectedDetails.
     */
    public interface HostScreen : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener, Subscriber {
        public fun openItem(item: CacheRecord)
    }
}

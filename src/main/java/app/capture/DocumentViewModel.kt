/*
 * Drives a rejection screen: it builds a title from the screen's summary text and lets the user
 * either refresh or open an information page. The host receives loaded records, error events,
 * navigation requests and the destroy notice. Each call to refresh emits a signal on a shared
 * flow. That signal starts a filter observation for the stored pair of values, and its results are
 * exposed through the state flow. The same pair, taken once from the options, fills both the title
 * placeholders and the filter request.
 */
package app.capture

import androidx.lifecycle.viewModelScope
import jointaccount.SummaryAnalytics
import app.base.BaseScreen
import app.consent.CacheRecord
import app.consent.Screen
import app.data3.FilterRepository
import app.dialog5.RedirectUriBuilder
import app.flow5.asResult
import app.logging.AppLog
import model3.AccountEvent
import app.model4.StringPair
import app.navigation.Navigator2
import app.result.Result2
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import onboarding.RegistrationStep

class DocumentViewModel(
    override val host: Host,
    val captureConfig: CacheRecord.ActionUiState,
    options: RegistrationStep = RegistrationStep(),
    redirectUriBuilder: RedirectUriBuilder,
    resolver: FilterRepository = FilterRepository(),
) : BaseScreen(host, redirectUriBuilder) {

    override val tag: String = bk_2.a(26009)

    private val options: RegistrationStep = options

    private val resolver: FilterRepository = resolver
    /**
     * Has no replay or buffer, so a refresh emitted before anything collects state is dropped;
     * state only starts on its first collector.
     */
    private val events = MutableSharedFlow<Unit>()

    /**
     * Throws ClassCastException if the screen is not a Screen.Rejection; the first placeholder
     * gets presenter.first and the second gets presenter.second, and the result is computed once.
     */
    val titleTemplate: String by lazy {
        var summary =
            (captureConfig.screen as Screen.Rejection).summary
        val presenter = presenter
        summary = summary.replace(bk_2.a(17795), presenter.first)
        summary.replace(bk_2.a(17796), presenter.second)
    }

    /**
     * The snapshot is taken once on first use, so later option changes reach neither the title nor
     * any refresh.
     */
    private val presenter: StringPair by lazy {
        this.options.snapshot()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val state = events
        .flatMapConcat {
            val innerFlow = resolver.observeFilter(presenter)
            innerFlow.asResult()
                .onEach { state ->
                    when (state) {
                        is Result2.Loading2 -> host.onRecordLoaded(state.value as CacheRecord)
                        is Result2.Failure -> AppLog.e(state.throwable)
                        is Result2.Success -> {}
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun notifyDestroyed() {
        host.onViewModelDestroyed(this)
    }

    override fun onClear() {
        SummaryAnalytics.trackInfoClick()
    }

    fun refresh() {
        viewModelScope.launch {
            events.emit(Unit)
        }
        // Runs right away, before the launched emission happens.
        SummaryAnalytics.trackContinueClick()
    }

    fun dispatch(event: AccountEvent.ErrorEvent) {
        host.handleErrorEvent(event)
    }

    /**
     * Opens the information page on this screen's [tag] topic and tracks that it was asked for.
     */
    fun cancel() {
        host.openUri(redirectUriBuilder.buildUri(tag))
        onClear()
    }

    interface Host : BaseScreen.BaseHost, ViewModelDestroyListener, Navigator2, Subscriber

    companion object {
        const val defaultFlag: Int = 0

        init {
            bk_2.a(DocumentViewModel::class.java, 485)
        }
    }
}

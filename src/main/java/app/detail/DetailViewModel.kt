package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics7.IdealReviewTracker
import app.binding.adapters.OrderSummary
import app.coroutine.collectIn
import app.data.model.EventRecord
import app.data.model.ItemRecord
import app.data.model.ScheduleRecord
import app.events.UriHandler
import app.finance.BankAccount2
import app.flow5.refreshLiveData
import app.format3.CardNumberGrouper
import app.logging.AppLog
import app.remote.ItemRepository
import app.remote.QueryRepository
import app.remote.WatchRepository
import app.result.Result2
import app.result.postError
import app.result.postLoading
import app.result.postSuccess
import java.net.URI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Watches the record for pageKey, exposes it as state, and lets the user pick one of its tags and
 * download that tag's query result.
 */
class DetailViewModel(
    private val view: DetailView,
    private val pageKey: String,
    private val dataSource: WatchRepository = WatchRepository(),
    private val store: QueryRepository = QueryRepository(),
    private val cache: ItemRepository = ItemRepository(),
) : ViewModel() {

    private val mutableState = MutableLiveData<Result2>()
    val state: LiveData<Result2>
        get() = mutableState

    /**
     * Carries the loading and error status of loadUri and download, kept apart from the watched
     * record in state.
     */
    private val mutableError = MutableLiveData<Result2>()
    val error: LiveData<Result2>
        get() = mutableError

    /**
     * Index of the chosen tag; null counts as the first tag in selectedPage.
     */
    private val mutableIndex = MutableLiveData<Int?>()
    /**
     * Each time the index is set or refreshed, switchMap calls buildDetail again, which reads the
     * tags of the current state.
     */
    val detail: LiveData<OrderSummary?> = mutableIndex.switchMap { buildDetail() }

    /** True when the loaded record has more than one tag */
    val hasMultiplePages = state.map { result -> ((result.value as? EventRecord)?.tags?.size ?: 0) > 1 }

    /**
     * Kept so that observe can cancel the previous watch before it starts a new one, so reload
     * never leaves two watches running.
     */
    private var watchJob: Job? = null

    /**
     * Watching starts as soon as the view model is built, before start is called.
     */
    init {
        observe()
    }

    fun start() {
        IdealReviewTracker.trackCancelClicked()
        loadUri()
    }

    /**
     * Each tag becomes a BankAccount2 with balance from source, name from title and iban from
     * summary; selectPage later matches accounts back by name.
     */
    fun pushPages() {
        IdealReviewTracker.trackAccountSelectionClicked()
        (state.value?.value as? EventRecord)?.tags?.let { tags ->
            val pageAccounts = tags.map { tag ->
                BankAccount2(
                    balance = tag.source,
                    name = tag.title,
                    sortCode = null,
                    accountNumber = null,
                    iban = tag.summary,
                    foreignAccount = null
                )
            }
            view.showPages(pageAccounts)
        }
    }

    /**
     * Returns null and does nothing when there is no record or the index is past the last tag.
     */
    fun downloadSelected() = selectedPage()?.let { tag ->
        IdealReviewTracker.trackConfirmClicked()
        download(tag)
    }

    fun selectPage(account: BankAccount2?) = account?.let {
        // Matching is by title, so with duplicate titles the first one wins; with no match
        // indexOfFirst gives -1, and selectedPage then returns null.
        val index = (state.value?.value as? EventRecord)?.tags?.indexOfFirst { it.title == account.name }
        mutableIndex.value = index
    }

    fun showUri(uri: URI?) {
        view.handleUri(uri)
    }

    fun finish() {
        IdealReviewTracker.trackInfoClicked()
        view.close()
    }

    fun reload() {
        observe()
    }

    private fun loadUri() {
        // Posts loading to error before the fetch starts.
        mutableError.postLoading(null)
        cache
            .fetchItem(pageKey)
            .onCompletion { error ->
                val uri = (state.value?.value as? EventRecord)?.website
                showUri(uri)
            }
            .catch { AppLog.e(it) }
            .launchIn(viewModelScope)
    }

    private fun download(tag: ItemRecord) {
        mutableError.postLoading(null)
        store
            .query(pageKey, tag.link)
            .onEach { order ->
                val uri = (state.value?.value as? EventRecord)?.website
                // Each emitted order is passed on with the website of the record being watched at
                // that moment.
                view.downloadTo(uri, order)
            }
            .catch { err ->
                AppLog.e(err)
                // Query failures go to error, so the watched record in state stays as it is.
                mutableError.postError(err)
            }
            .launchIn(viewModelScope)
    }

    private fun buildDetail(): LiveData<OrderSummary?> {
        val selected = selectedPage()
        val detail = selected?.let {
            OrderSummary(
                title = selected.summary,
                subtitle = CardNumberGrouper.groupInFours(selected.title),
                amount = selected.source
            )
        }
        return MutableLiveData(detail)
    }

    private fun observe() {
        watchJob?.cancel()
        mutableState.postLoading(null)
        watchJob = dataSource
            .watch(pageKey)
            .onEach { order ->
                mutableState.postSuccess(order)
                // Refreshing the index after each new record rebuilds detail against the new tags,
                // even if the index itself did not change.
                mutableIndex.refreshLiveData()
            }
            .catch { err ->
                AppLog.e(err)
                mutableState.postError(err)
            }
            .launchIn(viewModelScope)
    }

    private fun selectedPage(): ItemRecord? {
        val tags = (state.value?.value as? EventRecord)?.tags ?: return null
        // For example, with three tags and index 1 this gives the second tag; with index 5 or -1
        // it gives null.
        return tags.elementAtOrNull(mutableIndex.value ?: 0)
    }

    interface DetailView : UriHandler {
        fun close()
        fun showPages(pages: List<BankAccount2>)
        fun downloadTo(uri: URI?, order: ScheduleRecord)
    }
}

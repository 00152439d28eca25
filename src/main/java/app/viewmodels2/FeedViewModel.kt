/*
 * Builds a fixed list of feed items from the repository header when the view model is constructed.
 * The list holds links whose text has a placeholder replaced by the formatted amount, plus one
 * section of dropdown settings and two image links. A refresh is allowed only when every setting's
 * field validates, and it emits on a shared flow. Each emission runs a submit of the query and
 * amount, tells the navigator about loading and logs failures, and `state` holds the latest
 * result. Link opening goes through a throttle, and going back reports this view model as
 * destroyed to the navigator.
 */
package app.viewmodels2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.client.core.SharedState
import app.api2.ApiClient
import app.finance.CurrencyAmount
import app.flow11.SearchFlows
import app.flow5.catchAndStart
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.form4.BooleanSetting
import app.logging.AppLog
import app.model8.ItemGroup
import app.result.Result2
import app.ui.util.Throttler
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.validation.NotEqualValidator
import app.viewmodels2.FeedItem.Link
import app.viewmodels2.FeedItem.Section
import app.strings.bk_2
import java.net.URI
import java.time.ZoneId
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FeedViewModel(
    private val repository: ItemGroup,
    val appInfo: CurrencyAmount,
    private val locale: Locale,
    private val zoneId: ZoneId,
    val query: String,
    val settingsStore: SearchFlows = SearchFlows(),
    private val navigator: Navigator2,
) : ViewModel() {

    /**
     * Created once per view model, so every call to openUri goes through the same throttle.
     */
    private val handler = Throttler(Throttler.defaultDelay)

    /**
     * Formatted once from the constructor locale and passed to buildLinks.
     */
    private val formattedLocale = NumberFormatter.formatDecimalDefault(appInfo, locale)

    /**
     * Must stay below formattedLocale, because buildLinks reads that field during construction. A
     * null link list or section is dropped, so items is empty when the header is null.
     */
    val items = listOfNotNull(buildLinks(formattedLocale), listOfNotNull(buildSection())).flatten().toImmutableList()

    private val refreshEvents = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat handles refreshes one at a time, so a later emission waits until the current
     * submit flow completes. With SharingStarted.Lazily, collection starts at the first
     * subscriber, and the value is null until a result arrives.
     */
    val state = refreshEvents
        .flatMapConcat {
            settingsStore.submit(query, appInfo)
                .catchAndStart()
                .onEach {
                    // Loading results also trigger onAttach on the navigator, and failures are
                    // logged; every result still reaches state unchanged.
                    when (it) {
                        is Result2.Loading2 -> navigator.onAttach(this)
                        is Result2.Failure -> AppLog.rootTree.e(it.throwable)
                        else -> Unit
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun requestRefresh() {
        // Refreshes are dropped unless every setting currently validates.
        if (isReady()) {
            viewModelScope.launch { refreshEvents.emit(Unit) }
        }
    }

    fun isReady(): Boolean {
        // Calls validateCurrent on every field before combining the results. A feed with no
        // sections or no settings counts as ready.
        return items
            .filterIsInstance<Section>()
            .flatMap { section -> section.settings }
            .map { it.field.validateCurrent() }
            .let { if (it.isEmpty()) true else it.all { it } }
    }

    fun openUri(uri: URI) {
        handler.runThrottled {
            navigator.openLink(uri)
        }
    }

    fun goBack() {
        navigator.onViewModelDestroyed(this)
    }

    /**
     * Returns null when the header or its tags are null, and that null is then removed by
     * listOfNotNull.
     */
    private fun buildLinks(locale: String): List<Link>? {
        return repository.header
            ?.tags
            ?.map {
                Link(
                    it.username,
                    it.password
                        .replace(bk_2.a(24651), locale)
                )
            }
    }

    private fun buildSection(): Section? {
        // Returns null without a header, which leaves items with links only or with nothing.
        return repository.header?.let { source ->
            Section(
                settings = source.images.map {
                    // Each image becomes a dropdown whose boolean setting starts false. It is
                    // checked by a validator that compares against a fixed value.
                    DropdownSetting(
                        it,
                        BooleanSetting(
                            false,
                            filters = listOf(
                                NotEqualValidator(MutableStateFlow(bk_2.a(24652))),
                            ),
                        ),
                    )
                },
                // The link's title is used only when both its fragment and query are present.
                text = if (source.link?.fragment != null && source.link?.query != null) source.link?.title else bk_2.a(24653),
                links = listOf(
                    ImageSource(
                        source.link?.path,
                        uri = URI(
                            SharedState.key + ApiClient.PathEncoder.encodePair(
                                query,
                                bk_2.a(24654) + DateFormatter.formatDateTime(locale, zoneId) + bk_2.a(24655),
                            ) + bk_2.a(24656) + appInfo.value.toInt(),
                        ),
                    ),
                    ImageSource(
                        source.link?.query ?: bk_2.a(24653),
                        uri = URI(SharedState.key + bk_2.a(24657) + source.link?.fragment),
                    ),
                ),
            )
        }
    }

    /**
     * Supplies the attach and destroy callbacks used by state and goBack, plus the link opening
     * used by openUri.
     */
    interface Navigator2 : ViewModelAttachListener, ViewModelDestroyListener {
        fun openLink(uri: URI)
    }
}

/*
 * Records analytics for transaction search. It has separate screen views for the search and
 * filters screens, plus apply and reset button clicks, which are both attributed to the filters
 * screen. Each call fetches the tracker from the provider, so the events go to the current
 * LoggerHolder logger.
 */
package transactions.search

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object SearchTracker {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: SearchTracker get() = this

    /**
     * Looked up again on each call instead of being cached, so a replaced logger takes effect for
     * the next event.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger

    // --- Public API ---

    fun trackSearchScreen() {
        provider().trackScreen(screenName = searchScreenName)
    }

    fun trackFiltersScreen() {
        provider().trackScreen(screenName = filtersScreenName)
    }

    /**
     * Filed under the filters screen name, not the search screen, since the button lives on the
     * filters screen.
     */
    fun trackApplyFilters() {
        provider().trackEvent(
            screenName = filtersScreenName,
            elementType = SearchElementType.BUTTON.value,
            SearchEventAction.CLICKED.value,
            SearchButton.APPLY_FILTERS.value,
        )
    }

    fun trackResetFilters() {
        provider().trackEvent(
            screenName = filtersScreenName,
            elementType = SearchElementType.BUTTON.value,
            SearchEventAction.CLICKED.value,
            SearchButton.RESET_FILTERS.value,
        )
    }

    // --- Internal Constants & Enums ---

    private enum class SearchScreen(val value: String) {
        TRANSACTION_OVERVIEW_SEARCH("Screen_transaction_overview_search"),
        TRANSACTION_OVERVIEW_SEARCH_FILTERS("Screen_transaction_overview_search_filters"),
    }

    private enum class SearchElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class SearchEventAction(val value: String) {
        CLICKED("clicked"),
    }

    private enum class SearchButton(val value: String) {
        APPLY_FILTERS("apply_filters"),
        RESET_FILTERS("reset_filters"),
    }

    /**
     * Resolved from the enum once, when the object initializes.
     */
    private val searchScreenName = SearchScreen.TRANSACTION_OVERVIEW_SEARCH.value

    private val filtersScreenName = SearchScreen.TRANSACTION_OVERVIEW_SEARCH_FILTERS.value
}

package app.navigation

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.account6.Account
import app.accounts2.SearchPagingSource
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.filter2.FilterDialogViewModel
import app.filters.model.SearchQuery
import app.finance.Code
import app.navigation13.navigateTo
import app.navigation3.ExtraFragmentDestinations
import app.settings.SettingsLoader
import app.strings.StringDecoder
import kotlinx.coroutines.flow.Flow
import paging.PagingViewModel
import java.util.Locale

/**
 * Navigation host for the paged search results and the filter dialog.
 *
 * Pages are loaded through [pagingFactory].
 */
class SearchNavigationHost(
    private val activity: Activity,
    private val config: Account,
    private val locale: Locale,
    private val query: String? = null,
    // Only read by the default pagingFactory.
    isEnabled: Boolean = SettingsLoader.load(activity).settings.value.enabled,
    private val pagingFactory: (String, SearchQuery.FilterQuery) -> Flow<PagingData<Any>> = { query, filter ->
        Pager(
            config = PagingConfig(20),
            pagingSourceFactory = {
                SearchPagingSource(
                    query = config.id(),
                    filter = filter,
                    cacheKey = query,
                    isEnabled = { isEnabled },
                )
            },
        ).flow as Flow<PagingData<Any>>
    },
) : ScreenNode(), PagingViewModel.Actions, FilterDialogViewModel.Callbacks {

    // Current filter, handed to the filter dialog.
    private var filter: SearchQuery.FilterQuery = SearchQuery.FilterQuery()

    /**
     * Opens the session screen for [query].
     */
    override fun search(query: String) {
        // The query is passed as the session key. The child is added without a NestedNavigator
        // wrapper.
        addChild(ActivityNavigationHost(activity, config, query))
    }

    /**
     * Navigates to the destination route when attached.
     */
    override fun attach(host: NavigationHost) {
        super.attach(host)
        navControllerOrNull?.let {
            it.navigateTo(
                this,
                ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteEpsilon,
            )
        }
    }

    /**
     * Stores the current filter and navigates to the filter route.
     */
    override fun updateFilter(filter: SearchQuery.FilterQuery) {
        // The filter must be stored before navigating, because create() reads this field when the
        // filter dialog's view model is built.
        this.filter = filter
        navControllerOrNull?.let {
            it.navigateTo(
                this,
                ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteZeta,
            )
        }
    }

    /**
     * Writes the accepted filter to the previous back stack entry and closes.
     */
    override fun onApplied(filter: SearchQuery.FilterQuery) {
        // The filter is wrapped in a Bundle and written before the pop, so the entry underneath
        // receives it. With no controller, nothing is written and nothing is popped.
        navControllerOrNull
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(
                StringDecoder.decode(9332),
                Bundle().apply {
                    putSerializable(
                        StringDecoder.decode(9331),
                        filter,
                    )
                },
            )
        navControllerOrNull?.popBackStack()
    }

    /**
     * Pops the back stack when the filter dialog is dismissed.
     */
    override fun onClosed() {
        // Dismissing pops without writing anything, so the previous entry keeps whatever filter it
        // already had.
        navControllerOrNull?.popBackStack()
    }

    /**
     * Pops the back stack and dismisses on retry action.
     */
    override fun retry() {
        // The host itself is dismissed here, unlike onApplied and onClosed, which only pop.
        navControllerOrNull?.popBackStack()
        detach()
    }

    /**
     * Creates [PagingViewModel] or [FilterDialogViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // PagingViewModel is checked first, so a request for a shared supertype such as ViewModel
        // gets a PagingViewModel.
        modelClass.isAssignableFrom(PagingViewModel::class.java) -> PagingViewModel(
            actions = this,
            pagingSourceFactory = pagingFactory,
            initialQuery = query,
        )

        // This reads the filter last stored by updateFilter, or an empty FilterQuery if none was
        // stored.
        modelClass.isAssignableFrom(FilterDialogViewModel::class.java) -> FilterDialogViewModel(
            callbacks = this,
            query = filter,
            formatter = Code.of(StringDecoder.decode(9334)),
            locale = locale,
        )

        else -> throw IllegalArgumentException(
            StringDecoder.decode(9335) + modelClass.simpleName,
        )
    } as T
}

/*
 * Shows a feed list driven by BrowseViewModel, whose factory comes from the hosting activity. The
 * layout is data-bound, and the view model receives every user action: toolbar items, the FAB and
 * each adapter callback. Three flows are collected for the view's lifetime. firstState drives list
 * content and the loading, refresh and error visuals; secondState supplies cards or errors;
 * thirdState only reports errors. Refreshes are requested when the view is created and when the
 * primary route posts a saved-state result, and each resume flushes a pending page.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.browse.BrowseViewModel
import app.di.ViewModelFactoryOwner
import app.error2.ErrorMapper
import app.errors.ErrorDialogs
import app.logging.AppLog
import app.feed.FeedItem
import app.account6.Account
import app.account6.AccountEntry
import app.banner.Card
import app.banner.Notification
import app.navigation3.AppNavGraph
import app.navigation.findBackStackEntry
import app.navigation.inflateWithAppTheme
import app.navigation.observeSavedStateResult
import app.tracking.account.AccountOverviewTracker
import app.ui.base.BaseNavFragment
import app.ui.binding.MainScreenBinding
import app.ui.click.setClickAction
import app.ui.extensions.hideView
import app.ui.extensions.showView
import app.ui.extensions.viewLifecycleLazy
import app.ui.snackbar2.SnackbarHelper
import app.ui.util.Throttler
import com.obtavex.banking.api.client.infrastructure.ClientException
import app.result.Result2
import app.strings.bk_2
import kotlinx.coroutines.flow.FlowCollector
import lifecycle.launchOnLifecycle
import java.net.URI

/**
 * The fragment is its own toolbar listener, so clicks on the menu inflated in onViewCreated arrive
 * at onMenuItemClick.
 */
class ItemListFragment :
    BaseNavFragment(),
    Toolbar.OnMenuItemClickListener {

    // The hosting activity supplies the view model factory.
    private val viewModel: BrowseViewModel by viewModels(
        factoryProducer = {
            val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { bk_2.a(14357) }
            requireNotNull(factoryOwner.viewModelFactory(this)) {
                // Both requireNotNull calls throw IllegalArgumentException: the first when the
                // activity is not a ViewModelFactoryOwner, the second when it returns no factory.
                bk_2.a(14355) + BrowseViewModel::class.simpleName + bk_2.a(14356) + factoryOwner::class.simpleName
            }
        },
    )

    /**
     * The FAB and both menu actions share this one instance, so whatever throttling it applies
     * covers all three together.
     */
    private val deferredActions = Throttler()

    /**
     * Its first access is in setupList, which attaches the listener before any collector can write
     * items.
     */
    private val adapter: FeedAdapter by viewLifecycleLazy {
        FeedAdapter()
    }

    /**
     * Its first access is in onCreateView, so inflation happens there. Any earlier use would
     * inflate before the view exists.
     */
    private val binding: MainScreenBinding by viewLifecycleLazy {
        MainScreenBinding.inflate(
            LayoutInflater.from(requireContext()).inflateWithAppTheme(activity, R.style.AppTheme)
        ).apply {
            this.viewModel = this@ItemListFragment.viewModel
            // Data binding needs a lifecycle owner before layout expressions can observe LiveData
            // on the view model.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it counts each fragment instance once, not each recreation of
        // its view.
        AccountOverviewTracker.openScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.item_list)
        binding.toolbar.setOnMenuItemClickListener(this)

        binding.fab.setClickAction(deferredActions) {
            viewModel.confirm()
        }

        ViewCompat.setAccessibilityHeading(binding.collapsingToolbar, true)

        // The adapter is wired and attached before the collectors start, so the first emission
        // already has a list to fill.
        setupList()

        collectState()
        collectItems()
        collectEvents()

        observeCount()
        observeNavResult()

        // This requests the initial load. The same call with false is repeated on a navigation
        // result and on retry from the error header.
        viewModel.onRefresh(false)
    }

    /**
     * It returns true only for the two handled ids. Any other item is reported as not handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_retry -> {
            deferredActions.runThrottled {
                viewModel.retry()
            }
            true
        }

        R.id.action_clear_cache -> {
            deferredActions.runThrottled {
                viewModel.clearCacheAll()
            }
            true
        }

        else -> false
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onViewCreated.
        viewModel.flushPendingPage()
    }

    private fun collectState() {
        // launchOnLifecycle is scoped to the view's lifecycle, so collection ends with the view
        // rather than the fragment.
        viewLifecycleOwner.lifecycleScope.launchOnLifecycle(viewLifecycleOwner.lifecycle) {
            viewModel.firstState.collect(StateCollector(this@ItemListFragment))
        }
    }

    private fun collectItems() {
        viewLifecycleOwner.lifecycleScope.launchOnLifecycle(viewLifecycleOwner.lifecycle) {
            viewModel.secondState.collect(ItemsCollector(this@ItemListFragment))
        }
    }

    private fun observeNavResult() {
        // When there is no nav controller, no result is observed and this refresh trigger is lost.
        navController?.let { controller ->
            controller.findBackStackEntry(AppNavGraph.Route.PrimaryRoute)?.observeSavedStateResult(
                key = bk_2.a(44725),
                lifecycleOwner = viewLifecycleOwner
            ) {
                // The result's value is ignored. Any result posted under the key causes a refresh.
                viewModel.onRefresh(false)
            }
        }
    }

    private fun collectEvents() {
        viewLifecycleOwner.lifecycleScope.launchOnLifecycle(viewLifecycleOwner.lifecycle) {
            viewModel.thirdState.collect(EventCollector(this@ItemListFragment))
        }
    }

    private fun setupList() {
        // Each callback is forwarded unchanged to the view model, and the fragment keeps no state
        // of its own.
        adapter.setListener(object : ItemListener {
            override fun onLongPress(text: String, position: Int) {
                viewModel.selectPage(text, position)
            }

            override fun onEntryClick(account: Account, entry: AccountEntry?) {
                viewModel.submit(account, entry)
            }

            override fun onLinkClick(uri: URI) {
                viewModel.importUri(uri)
            }

            override fun onAccountClick(account: Account) {
                viewModel.updateItem(account)
            }

            override fun onNotificationsClick(notifications: List<Notification>) {
                viewModel.deleteItems(notifications)
            }
        })
        
        binding.content.setAdapter(adapter)
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_indicator)
    }

    private fun observeCount() {
        // page is treated as an adapter position. Only that row is rebound, for example position 3
        // rebinds row 3.
        viewModel.page.observe(viewLifecycleOwner) { page ->
            adapter.notifyItemChanged(page)
        }
    }

    /**
     * A ClientException gets a dialog. Every other throwable is only logged, so the user sees
     * nothing.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ClientException -> ErrorDialogs.showError(requireContext(), R.style.AppTheme, error)
            else -> AppLog.rootTree.e(error)
        }
    }

    private fun showErrorDialog(error: Throwable) {
        // Delegate all classification to ErrorMapper and render from ErrorInfo.
        val info = ErrorMapper.toErrorInfo(requireContext(), error) ?: return
        binding.headerLayout.showWithDetails(
            message = info.message,
            details = info.details,
            actionLabel = if (info.isDismissible) getString(R.string.retry) else null,
            action = {
                viewModel.onRefresh(false)
            }
        )
    }

    private fun showSnackbar() {
        // A detached fragment has no context, so the snackbar is skipped.
        context?.let { context ->
            SnackbarHelper.showTruncatedSnackbar(context, binding.content, getString(R.string.refresh_failed))
        }
    }

    /**
     * This collector maps firstState to what is visible: the list, the spinner, the refresh
     * indicator or the error header.
     */
    private class StateCollector(
        private val fragment: ItemListFragment,
    ) : FlowCollector<Result2?> {

        override suspend fun emit(value: Result2?) {
            handleState(value)
        }

        private suspend fun handleState(result: Result2?) {
            when (result) {
                is Result2.Loading2 -> {
                    // Loading2 carries the list. Its value replaces the adapter items, stops the
                    // refresh indicator and swaps the progress view for the list.
                    fragment.adapter.items = result.value as List<FeedItem>
                    fragment.binding.refreshLayout.isRefreshing = false
                    fragment.binding.refreshLayout.showView()
                    fragment.binding.progress.hideView()
                }

                is Result2.Failure -> {
                    fragment.binding.refreshLayout.isRefreshing = false
                    fragment.binding.progress.hideView()

                    // An empty list turns the failure into a full-screen header. With items
                    // already shown, they stay visible and only a snackbar appears.
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.showErrorDialog(result.throwable)
                        fragment.binding.refreshLayout.hideView()
                        fragment.binding.headerLayout.showView()
                    } else {
                        fragment.showSnackbar()
                    }
                }

                is Result2.Success -> {
                    // An empty list shows the centre progress view. A list with items keeps
                    // showing them under the pull-to-refresh indicator.
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.binding.refreshLayout.hideView()
                        fragment.binding.progress.showView()
                        fragment.binding.headerLayout.hideView()
                    } else {
                        fragment.binding.refreshLayout.isRefreshing = true
                    }
                }

                // A null emission, for example a flow's initial value, leaves the screen
                // unchanged.
                null -> Unit
            }
        }
    }

    /**
     * This collector fills the adapter's cards from secondState and never touches the list
     * visibility.
     */
    private class ItemsCollector(
        private val fragment: ItemListFragment,
    ) : FlowCollector<Result2?> {

        override suspend fun emit(value: Result2?) {
            handleItems(value)
        }

        private suspend fun handleItems(result: Result2?) {
            when (result) {
                is Result2.Loading2 -> {
                    // The cast allows null, and null is passed straight to setShouts.
                    fragment.adapter.setShouts(result.value as List<Card>?)
                }

                is Result2.Failure -> {
                    // Failures here go through handleError, not the header, so the list layout is
                    // kept.
                    fragment.handleError(result.throwable)
                }

                is Result2.Success -> Unit
                null -> Unit
            }
        }
    }

    /**
     * Only failures on thirdState reach the user, through handleError. All other values are
     * ignored.
     */
    private class EventCollector(
        private val fragment: ItemListFragment,
    ) : FlowCollector<Result2?> {

        override suspend fun emit(value: Result2?) {
            handleEvent(value)
        }

        private suspend fun handleEvent(result: Result2?) {
            when (result) {
                is Result2.Failure -> {
                    fragment.handleError(result.throwable)
                }

                is Result2.Success -> Unit
                is Result2.Loading2 -> Unit
                null -> Unit
            }
        }
    }
}

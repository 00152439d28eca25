/*
 * Shows search results as a paged feed list, with a text input, a back button, a status panel and
 * a load-state footer. The binding and the adapter are tied to the view lifecycle, and the
 * ViewModel comes from a factory supplied by the hosting activity. When the view is created, the
 * fragment wires its listeners and starts observing the paging data, the error flow and the
 * refresh state. It then attaches the adapter and listens for a filter bundle returned through the
 * back-stack entry. Adapter load states are passed back to the ViewModel together with the item
 * count.
 */
package app.search.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import app.filters.model.SearchQuery.FilterQuery
import app.flow.abbreviateThrowableName
import app.flow5.hideKeyboard
import app.flow5.hideView
import app.flow.requestFocusForeground
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import androidx.paging.PagingData
import app.feed4.FeedAdapter
import app.feed4.FeedItem
import app.navigation.getInflaterWithCustomTheme
import app.paging.transform.RefreshEvent
import app.strings.ColorIds
import app.strings.DimenRes
import app.strings.LayoutIds
import app.strings.StringIds
import app.strings.bk_2
import app.strings.onScrolledUp
import app.ui.base.BaseNavFragment
import app.ui.binding.LoadingScreenBinding
import app.ui.clicks.setClickCallback
import app.viewmodel.ViewModelFactoryOwner
import app.ui.loadstate.LoadStateFooterAdapter
import lifecycle.repeatOnResumed
import paging.PagingViewModel
import transactions.search.SearchTracker

/**
 * Screen Fragment that holds the search results.
 */
class SearchFragment : BaseNavFragment() {

    /**
     * viewLifecycleLazy builds a fresh adapter for each view. Tapping a row passes its non-null id
     * to viewModel.search.
     */
    private val adapter: FeedAdapter by viewLifecycleLazy {
        // A row without a session id opens nothing.
        FeedAdapter { id -> id?.let { viewModel.search(it) } }
    }

    // The hosting activity has to provide the ViewModel factory.
    private val viewModel: PagingViewModel by viewModels {
        // This lambda runs when viewModel is first read, so the fragment must already be attached.
        // A host that is not a ViewModelFactoryOwner fails here with IllegalArgumentException.
        val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { bk_2.a(40005) }
        // A null factory also fails, and the error message names both the ViewModel class and the
        // host class.
        requireNotNull(factoryOwner.getViewModelFactory(this)) {
            bk_2.a(40003) + PagingViewModel::class.simpleName + bk_2.a(40004) + factoryOwner::class.simpleName
        }
    }

    /**
     * The layout is inflated through a themed inflater built from the context, not the one passed
     * to onCreateView, and it has no parent.
     */
    private val binding: LoadingScreenBinding by viewLifecycleLazy {
        LoadingScreenBinding
            .inflate(
                LayoutInflater.from(requireContext())
                    .getInflaterWithCustomTheme(activity, LayoutIds.searchTheme)
            )
            .apply {
                setViewModel(this@SearchFragment.viewModel)
                // Data-bound LiveData in the layout updates only while the view lifecycle is
                // active.
                lifecycleOwner = viewLifecycleOwner
            }
    }


    /**
     * Reading binding here is what first inflates the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clearSearchFocus()

        bindListeners()
        subscribeToStateChanges()

        setupAdapter()

        // The callback is removed with the view lifecycle. While it is registered it takes the
        // back press and calls retry.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.retry()
        }

        binding.newChat.setClickCallback { viewModel.submitFilter() }

        subscribeToSavedStateRequest()
    }

    private fun clearSearchFocus() {
        binding.mTextInput.requestFocusForeground()
    }

    private fun bindListeners() {

        // Refresh and hide the keyboard when the search action is triggered from the soft keyboard.
        binding.mTextInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action. False leaves other IME actions to the
                // default handling.
                viewModel.refresh()
                binding.root.hideKeyboard()
                true
            } else {
                false
            }
        }

        binding.btnBack.setOnClickListener {
            // Sets queryText to a fixed string from bk_2, then moves focus back to the input.
            viewModel.queryText.value = bk_2.a(41940)
            clearSearchFocus()
        }
    }

    private fun subscribeToStateChanges() {
        with (binding.tgtInclude) {
            // Returns early when the flag is unchanged, to avoid needless rebinds. Otherwise it
            // rebinds only the last FeedAdapter item, for example position 19 of 20. The post
            // moves the notify out of the scroll callback, because RecyclerView rejects adapter
            // updates during scroll or layout.
            onScrolledUp { show ->
                if (this@SearchFragment.adapter.showFooter == show) return@onScrolledUp
                this@SearchFragment.adapter.showFooter = show
                post { this@SearchFragment.adapter.notifyItemChanged(this@SearchFragment.adapter.itemCount - 1) }
            }
        }

        viewModel.pagingLiveData.observe(viewLifecycleOwner) { data ->
            // The paging source yields feed rows typed as Any.
            @Suppress("UNCHECKED_CAST")
            adapter.submitData(viewLifecycleOwner.lifecycle, data as PagingData<FeedItem>)
        }

        // Every emission of pagingDataFlow shows a 4500 ms Snackbar. Its action retries the
        // adapter and reports the refresh as complete.
        viewLifecycleOwner.lifecycleScope.repeatOnResumed(viewLifecycleOwner.lifecycle) {
            viewModel.pagingDataFlow.collect {
                Snackbar.make(binding.coordinator, StringIds.loadError, 4500)
                    .setAction(StringIds.retry) {
                        adapter.retry()
                        viewModel.onRefreshComplete()
                    }
                    .setActionTextColor(resources.getColor(ColorIds.snackbarAction, activity?.theme))
                    .show()
            }
        }

        // Idle and Loading hide the panel. Failure shows the error title, the abbreviated
        // throwable name (null when there is no error) and a retry action. EndReached shows a
        // no-results label with no action.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                RefreshEvent.Idle,
                RefreshEvent.Loading -> binding.searchInclude.hideView()
                is RefreshEvent.Failure -> {
                    binding.searchInclude.apply {
                        val details = state.error?.abbreviateThrowableName()
                        showWithDetails(getString(StringIds.errorTitle), details, getString(StringIds.retry)) {
                            adapter.retry()
                            viewModel.onRefreshComplete()
                        }
                        showView()
                    }
                }
                RefreshEvent.EndReached -> {
                    binding.searchInclude.apply {
                        val msg = getString(StringIds.noResults)
                        showWithLabel(msg, null, null)
                        showView()
                    }
                }
            }
        }
    }

    private fun setupAdapter() {
        binding.tgtInclude.apply {
            // withLoadStateFooter returns a wrapping adapter, which the list receives. The field
            // keeps the bare FeedAdapter used everywhere else.
            adapter = this@SearchFragment.adapter
                .withLoadStateFooter(
                    LoadStateFooterAdapter(this@SearchFragment.resources.getDimensionPixelSize(DimenRes.footerSize))
                )
        }

        // Each load-state change is sent to the ViewModel together with the current item count.
        adapter.addLoadStateListener { state ->
            viewModel.setLoadStates(state, adapter.itemCount)
        }
    }

    private fun subscribeToSavedStateRequest() {
        // Get any saved results sent with the back navigation to the current back-stack entry.
        navController?.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle>(bk_2.a(41941))
            ?.observe(viewLifecycleOwner) { bundle: Bundle? ->
                bundle?.extractRequest()?.let { viewModel.setFilter(it) }
                // The saved-state LiveData keeps this Bundle and replays it to a recreated view.
                // Once cleared, extractRequest returns null, so the filter is not applied again.
                bundle?.clear()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, not per view, so the screen is tracked once for
        // each creation.
        SearchTracker.instance.trackSearchScreen()
    }

    /**
     * Extract a [FilterQuery] object from a [Bundle].
     */
    private fun Bundle.extractRequest(): FilterQuery? {
        val key = bk_2.a(41936)
        // From API 33 the typed lookup is used. Older versions use the untyped call with a safe
        // cast, so a value of another type gives null instead of throwing.
        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, FilterQuery::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? FilterQuery
        }
        return request
    }

}

/*
 * Runs a searchable list screen whose SearchViewModel is built from a factory supplied by the
 * hosting activity. The binding and adapter are made lazily through viewLifecycleLazy, and
 * onViewCreated wires the toolbar, the click listeners, the list and the filter toggle. Rows from
 * viewModel.itemsState go to the adapter, and the footer shows only while the list is empty. The
 * toolbar search action reveals the header and focuses the input, and navBack hides them again
 * after clearing the query.
 */
package app.search4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.search3.ListRow
import app.search3.SearchViewModel
import app.ui.binding.FormScreenBinding
import app.ui.base.BaseNavFragment
import app.strings.LayoutIds3
import app.strings.MenuRes
import app.strings.StringIds
import app.strings.StringLookup
import app.strings.ViewIds
import app.tracking2.AddressBookScreen
import app.navigation13.inflateWithTheme
import app.navigation13.setNavigationIcon
import app.flow5.focusAndShowKeyboard
import app.flow5.hideKeyboard
import app.flow5.hideView
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import app.viewmodel.ViewModelFactoryOwner
import kotlinx.coroutines.flow.FlowCollector
import lifecycle.repeatOnResumed

class SearchFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {
    // The hosting activity supplies the view model factory.
    private val viewModel: SearchViewModel by viewModels {
        // Resolved on first access to viewModel. It throws IllegalArgumentException if the
        // activity does not implement ViewModelFactoryOwner, or if that owner returns no factory
        // for this fragment.
        val owner = activity as? ViewModelFactoryOwner
            ?: throw IllegalArgumentException(StringLookup.get(25792).toString())

        val factory = owner.getViewModelFactory(this)

        factory
            ?: throw IllegalArgumentException(
                StringLookup.get(25790) +
                    SearchViewModel::class.simpleName +
                    StringLookup.get(25791) +
                    owner::class.simpleName,
            )
    }

    private val binding: FormScreenBinding by viewLifecycleLazy {
        FormScreenBinding.inflate(
            LayoutInflater.from(requireContext()).inflateWithTheme(activity, LayoutIds3.themeOverlay),
        ).apply {
            // Giving the binding the view model and viewLifecycleOwner lets layout expressions
            // read the view model and follow the view's lifecycle.
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private val adapter: ItemAdapter by viewLifecycleLazy {
        // Each row click passes the clicked value to viewModel.selectItem.
        ItemAdapter(ClickHandler { viewModel.selectItem(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AddressBookScreen.trackScreenView()
    }

    /**
     * Returning binding.root makes the first access to the lazy binding inflate the layout here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindListeners()
        setupList()
        observeToggle()
    }

    private fun reload() {
        viewModel.clearQuery()
    }

    private fun bindListeners() {
        with(viewModel) {
            // Clears the query every time the view is created, so a recreated view starts with an
            // empty query.
            clearQuery()
            binding.navBack.setOnClickListener(::onSearchClick)
            binding.navClose.setOnClickListener(::onFilterClick)
        }
    }

    /**
     * Undoes what the search menu action shows: it clears the query, hides the header and
     * dismisses the keyboard.
     */
    private fun onSearchClick(view: View) {
        reload()
        binding.cvHeader.hideView()
        binding.root.hideKeyboard()
    }

    private fun onFilterClick(view: View) {
        reload()
    }

    private fun observeToggle() {
        // Each toggle change is written straight into filterActiveFlow.value.
        binding.toggleInclude.callback = { viewModel.filterActiveFlow.value = it }
    }

    private fun setupList() {
        binding.searchInclude.showWithLabel(getString(StringIds.searchTitle), null, null)
        binding.navInclude.setAdapter(adapter)

        // Items are collected through repeatOnResumed on the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.repeatOnResumed(viewLifecycleOwner.lifecycle) {
            // Each emitted list goes to ItemsCollector, which updates the adapter and the footer.
            viewModel.itemsState
                .collect(ItemsCollector())
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            inflateMenu(MenuRes.searchToolbar)
            setNavigationIcon(true)
            // The navigation icon calls viewModel.retry() through onNavigateUp.
            setNavigationOnClickListener(::onNavigateUp)
            setOnMenuItemClickListener(this@SearchFragment)
        }
    }

    private fun onNavigateUp(view: View) {
        viewModel.retry()
    }

    /**
     * Returns true only for actionSearch, which marks the click as handled. A null item or any
     * other id returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == ViewIds.actionSearch) {
            AddressBookScreen.trackSearchTap()
            binding.cvHeader.showView()
            binding.inputField.focusAndShowKeyboard()
            return true
        }
        return false
    }

    private inner class ItemsCollector : FlowCollector<List<ListRow>> {
        override suspend fun emit(value: List<ListRow>) {
            showItems(value)
        }

        private suspend fun showItems(items: List<ListRow>) {
            adapter.submitList(items)
            val hasItems = items.isNotEmpty()
            // An empty list shows the footer and a non-empty one hides it. For example, 0 rows
            // shows the footer and 3 rows hide it.
            when (hasItems) {
                true -> {
                    binding.footerLayout.hideView()
                }

                else -> binding.footerLayout.showView()
            }
        }
    }
}

/*
 * Shows a panel screen backed by an OverviewViewModel whose factory comes from the hosting
 * activity. The binding and list adapter are created lazily for each view lifecycle; onCreateView
 * wires the save action, and onViewCreated fills the card list, sets up the toolbar and records a
 * tracking event. The navigation icon and the system back press both end in viewModel.proceed().
 * The simulate menu is inflated only when the view model allows it, and its clicks pass through a
 * Throttler.
 */
package app.dividend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.annotation.Annotation2
import app.beneficiary.OverviewViewModel
import app.factory.ViewModelFactoryOwner
import app.flow5.viewLifecycleLazy
import app.investment.tracking.BuyFlowTracker
import app.layout.ItemAdapter
import app.navigation13.inflateWithTheme
import app.strings.LayoutIds3
import app.strings.MenuRes
import app.strings.StringLookup
import app.strings.ViewIds
import app.ui.base.BaseNavFragment
import app.ui.binding.CardBinding
import app.ui.binding2.onClick
import app.ui.util.Throttler

class PanelFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Scoped to this fragment through ownerProducer, so the view model is not shared with the
     * activity; requireNotNull throws IllegalArgumentException if the activity is not a
     * ViewModelFactoryOwner or returns no factory.
     */
    private val viewModel: OverviewViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // The hosting activity must supply the factory for this view model
            val owner = requireNotNull(activity as? ViewModelFactoryOwner) { StringLookup.get(45260) }
            requireNotNull(owner.getViewModelFactory(this)) {
                StringLookup.get(45258) + OverviewViewModel::class.simpleName +
                    StringLookup.get(45259) + owner::class.simpleName
            }
        },
    )

    private val adapter by viewLifecycleLazy { ItemAdapter() }

    /**
     * Setting lifecycleOwner to viewLifecycleOwner rather than the fragment ties binding updates
     * to the view's lifetime.
     */
    private val binding by viewLifecycleLazy {
        CardBinding.inflate(
            LayoutInflater.from(requireContext()).inflateWithTheme(activity, LayoutIds3.panelLayout)
        ).apply {
            viewModel = this@PanelFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.actionSave.onClick { viewModel.openSummary() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the topItems entries that are Annotation2 reach the adapter; all other types are
        // dropped.
        adapter.setItems(viewModel.topItems.filterIsInstance<Annotation2>())
        binding.cards.adapter = adapter
        setupToolbar()
        BuyFlowTracker.trackSimulationScreen()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { viewModel.proceed() }
            setOnMenuItemClickListener(this@PanelFragment)
            if (viewModel.shouldShowSimulate()) {
                inflateMenu(MenuRes.panelMenu)
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; back
        // then behaves like the navigation icon.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) { viewModel.proceed() }
    }

    private val pendingActions = Throttler()

    /**
     * Returns true only for the simulate item, so other items fall through to default handling.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean = when (item?.itemId) {
        ViewIds.menuSimulate -> {
            // Rapid repeated taps are throttled so the simulation is not opened several times.
            pendingActions.runThrottled { viewModel.openSimulation() }
            true
        }

        else -> false
    }
}

/*
 * Shows offer detail content from OfferDetailViewModel in a themed layout and forwards user
 * actions back to that view model. The binding and list adapter are created lazily for each view
 * lifecycle, so the first access in onCreateView inflates the layout and onViewCreated then fills
 * and wires it. Toolbar, title, buttons and header links call view-model methods, and
 * PositionTracker records screen, back, link and scroll events. Most click handlers share a single
 * Throttler instance.
 */
package app.settings10

import app.flow5.viewLifecycleLazy
import app.investment.tracking.PositionTracker
import app.layout.ItemAdapter
import app.navigation13.inflateWithTheme
import app.offer.detail.OfferDetailViewModel
import app.strings.LayoutIds3
import app.strings.MenuRes
import app.strings.StringLookup
import app.strings.ViewIds
import app.ui.base.BaseNavFragment
import app.ui.binding.ContentBinding
import app.ui.binding2.setClickAction
import app.ui.util.Throttler
import app.viewmodel.ViewModelFactoryOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels

class SettingsFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * viewLifecycleLazy builds a fresh adapter for each view rather than reusing one across view
     * recreations.
     */
    private val adapter: ItemAdapter by viewLifecycleLazy {
        ItemAdapter()
    }
    /**
     * The factory comes from the host activity, resolved on first access; requireNotNull throws
     * IllegalArgumentException if the activity is not a ViewModelFactoryOwner or gives no factory
     * for this fragment.
     */
    private val viewModel: OfferDetailViewModel by viewModels {
        val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { StringLookup.get(25523) }
        requireNotNull(factoryOwner.factoryFor(this)) {
            StringLookup.get(25521) + OfferDetailViewModel::class.simpleName + StringLookup.get(25522) + factoryOwner::class.simpleName
        }
    }
    /**
     * Shared by the menu action, header links and the four throttled buttons, so taps on different
     * controls pass through the same instance.
     */
    private val guard: Throttler = Throttler()
    /**
     * Setting lifecycleOwner to the view's owner ties the bound view-model expressions to the
     * view's lifecycle.
     */
    private val binding: ContentBinding by viewLifecycleLazy {
        ContentBinding.inflate(inflateWithTheme(LayoutInflater.from(requireContext()), activity, LayoutIds3.contentTheme)).apply {
            this.viewModel = this@SettingsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate, so it runs once per fragment instance and not again when only the
        // view is recreated.
        PositionTracker.trackPositionScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the binding's root, which was inflated with its own themed inflater rather than
        // the one passed in.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Items are set before the adapter is attached to infoPanel.
        adapter.setItems(viewModel.rows)
        binding.infoPanel.adapter = adapter

        // Unlike the button and text clicks below, this action does not go through the throttler.
        binding.titleBar.setOnAction { viewModel.onDetails() }
        binding.titleText.setClickAction(guard) { viewModel.onLookThroughClick() }
        binding.includedContent.hasDetailsView.setClickAction(guard) { viewModel.onWebViewClick() }
        binding.includedContent.primaryButton.setClickAction(guard) { viewModel.onDismiss() }
        binding.includedContent.secondaryButton.setClickAction(guard) { viewModel.onRetry() }

        observeEvents()
    }

    private fun setupToolbar() {
        val toolbar = binding.includedContent.toolbar
        toolbar.setNavigationOnClickListener {
            PositionTracker.trackBackClick()
            viewModel.onBack()
        }
        toolbar.setOnMenuItemClickListener(this@SettingsFragment)
        // The menu is inflated only when the offer has content, so the toolbarAction branch in
        // onMenuItemClick (updateState) can fire only then.
        if (viewModel.hasContent()) {
            toolbar.inflateMenu(MenuRes.toolbarMenu)
        }
    }

    /**
     * Consumes the click and returns true only for toolbarAction; a null or other item returns
     * false so other handling can proceed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return if (item?.itemId == ViewIds.toolbarAction) {
            guard.runThrottled { viewModel.updateState() }
            true
        } else {
            false
        }
    }

    private fun observeEvents() {
        // Called once per view from onViewCreated; it only sets items and callbacks.
        val contentHeader = binding.contentHeader
        contentHeader.setItems(viewModel.offerLinks)
        contentHeader.setOnLinkClick { uri ->
            guard.runThrottled {
                viewModel.openUri(uri)
                PositionTracker.trackCarouselLinkClick(uri)
            }
        }
        // These header callbacks only record tracking events and never reach the view model.
        contentHeader.setOnAction {
            PositionTracker.trackLeftScroll()
        }
        contentHeader.setOnClose {
            PositionTracker.trackRightScroll()
        }
    }
}

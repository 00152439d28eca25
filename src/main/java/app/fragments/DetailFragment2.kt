/*
 * Hosts a themed toolbar screen bound to a SettingsViewModel whose factory comes from the hosting
 * activity. onCreateView returns the lazily inflated binding, then onViewCreated sets the icon,
 * starts observing the view model's result and sends the toolbar navigation, primary button and
 * back press to one confirmation dialog. A success result shows the content area, while a failure
 * hides it and opens an error dialog that reports its dismissal to the view model.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.errors.ErrorDialogs
import app.flow5.hideView
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import app.nav.ViewModelFactoryOwner
import app.navigation13.createConfirmDialog
import app.navigation13.inflateWithTheme
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.ToolbarBinding
import app.viewmodel5.SettingsViewModel
import oob.flow.OobReviewFlow

class DetailFragment2 : BaseNavFragment() {

    // Initialization
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = SettingsViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val owner = activity as? ViewModelFactoryOwner
            if (owner == null) { throw IllegalArgumentException(StringLookup.lookup(52164)) }
            val factory = owner.getViewModelFactory(this)
                ?: throw IllegalArgumentException(StringLookup.lookup(52162) + SettingsViewModel::class.simpleName + StringLookup.lookup(52163) + owner::class.simpleName)
            factory },
        extrasProducer = { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty }
    )

    /**
     * Resolved on first access from the fragment's own store; a host that is not a
     * ViewModelFactoryOwner, or that returns no factory, makes this throw
     * IllegalArgumentException.
     */
    private val viewModel: SettingsViewModel by viewModelLazy

    /**
     * Inflated on first access from an inflater wrapped with the app theme, not from the inflater
     * passed to onCreateView.
     */
    private val binding: ToolbarBinding by viewLifecycleLazy {
        val inflater = LayoutInflater.from(requireContext())
        ToolbarBinding
            .inflate(inflater.inflateWithTheme(activity, LayoutIds3.appTheme))
            .apply {
                setViewModel(viewModel)
                // Lets data-bound LiveData in the layout update only while the view lifecycle is
                // active.
                lifecycleOwner = viewLifecycleOwner
            }
    }

    // Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OobReviewFlow.dismissScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This first access to binding triggers the inflation, so the container and the given
        // inflater go unused.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar

        // Both values are used as resource ids, and the content description is set only when an
        // icon was set.
        viewModel.minValue?.let {
            binding.icon.setImageResource(it)
            viewModel.maxValue?.let { l -> binding.icon.contentDescription = getString(l) }
        }

        observeState()

        toolbar.setNavigationOnClickListener { showConfirmDialog() }
        binding.primaryButton.setOnClickListener { showConfirmDialog() }
        // The callback is removed when the view is destroyed, and back is not intercepted if the
        // dispatcher is null.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { showConfirmDialog() }
    }

    // Private
    private fun observeState() {
        val data = viewModel.result
        data.observe(viewLifecycleOwner) {
            // Any other result state leaves the content visibility as it was.
            when (it) {
                is Result2.Success -> binding.contentInfo.showView()
                is Result2.Failure -> {
                    showError(it.throwable)
                    binding.contentInfo.hideView()
                }
                else -> {}
            }
        }
    }

    private fun showError(error: Throwable) {
        // Returns without showing anything when the fragment is detached.
        val context = context ?: return
        ErrorDialogs.showError(context = context, iconRes = LayoutIds3.appTheme, throwable = error) { viewModel.notifyDismissed() }
    }

    private fun showConfirmDialog() {
        val context = context ?: return

        val theme = LayoutIds3.appTheme
        val message = getString(StringIds.confirmMessage)
        val title = getString(StringIds.confirmTitle)
        val pos = getString(StringIds.confirmPositive)
        val neg = getString(StringIds.confirmNegative)

        // The callback gets a boolean, and only true triggers a refresh.
        context.createConfirmDialog(
            theme,
            title,
            { if (it) viewModel.refresh() },
            message,
            pos,
            neg,
            cancellable = true
        )
    }
}

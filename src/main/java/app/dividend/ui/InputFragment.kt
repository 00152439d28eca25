/*
 * Shows a buy input screen backed by a BuyViewModel whose factory is supplied by the hosting
 * activity. onViewCreated sets up the toolbar, starts collectors on two form text flows that run
 * while the view is resumed, and wires the click handlers. The toolbar submit item runs placeBuy
 * through a Throttler. The action button starts collecting buyFlow, whose Result states show or
 * hide the body and raise error dialogs. The footer opens a day-of-month picker whose choice is
 * written back into orderForm.
 */
package app.dividend.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.beneficiary.BuyViewModel
import app.errors.ErrorDialogs
import app.flow5.ViewUtils
import app.flow.focusAndShowKeyboard
import app.flow.viewLifecycleLazy
import app.form.applyInput
import app.format3.DateFormatter
import app.investment.tracking.BuyFlowTracker
import app.navigation13.DialogFactory
import app.navigation13.InflaterUtils
import app.navigation13.ToolbarUtils
import app.strings.R
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.util.Throttler
import app.ui.binding.MainScreenBinding2
import app.ui.binding2.ClickBinding
import app.viewmodel.ViewModelFactoryOwner
import app.result.Result2 as Result
import lifecycle.launchWhenCreated
import lifecycle.launchWhenResumed

class InputFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {

    // The hosting activity supplies the factory for this screen's view model.
    private val viewModel by viewModels<BuyViewModel>(
        factoryProducer = {
            val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) {
                StringLookup.get(10690)
            }
            requireNotNull(factoryOwner.viewModelFactory(this)) {
                StringLookup.get(10688) + BuyViewModel::class.simpleName +
                    StringLookup.get(10689) + factoryOwner::class.simpleName
            }
        },
    )

    /**
     * Wraps only the placeBuy calls from the submit menu item.
     */
    private val taskQueue = Throttler()

    /**
     * Inflated on first access, which happens in onCreateView, using an inflater themed with
     * AppTheme rather than the container's context.
     */
    private val binding by viewLifecycleLazy {
        val themedInflater = InflaterUtils.inflateWithTheme(
            inflater = LayoutInflater.from(requireContext()),
            activity = activity,
            themeId = R.style.AppTheme,
        )
        MainScreenBinding2.inflate(themedInflater).apply {
            setViewModel(this@InputFragment.viewModel)
            // Data-binding observers follow the view lifecycle, not the fragment's.
            this.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeFlows()
        bindActions()

        BuyFlowTracker.trackAmountScreen()
    }

    // ---------------------------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------------------------

    private fun setupToolbar() {
        val toolbar = binding.toolbar

        ToolbarUtils.setNavigationIcon(toolbar, viewModel.uiState.showBackButton)
        toolbar.setNavigationOnClickListener { view ->
            onNavigateUpClicked(view)
        }
        // The callback is registered against viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a back press calls proceed.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.proceed()
        }

        // The menu is inflated only when state is true, and otherwise onMenuItemClick never sees
        // action_submit.
        if (viewModel.state.value) {
            binding.toolbar.inflateMenu(R.menu.toolbar_menu)
            binding.toolbar.setOnMenuItemClickListener(this)
        }
    }

    /**
     * Each call launches a new collector on buyFlow, and a null flow collects nothing.
     */
    fun observeEvents() {
        launchWhenCreated(lifecycleScope, lifecycle) {
            viewModel.buyFlow()?.collect { state ->
                handleState(state)
            }
        }
    }

    /**
     * Failure hides the body and shows a dialog, Success shows the body, and Loading2 hides it.
     */
    private suspend fun handleState(state: Result) {
        when (state) {
            is Result.Failure -> {
                setLoading(false)
                showError(state.throwable)
            }

            is Result.Success -> {
                setLoading(true)
            }

            is Result.Loading2 -> {
                setLoading(false)
            }
        }
    }

    private fun onNavigateUpClicked(view: View) {
        viewModel.proceed()
    }

    private fun buildItemLabels(): Map<String, String> {
        // Days 1 to 28 map to localized labels, so for example 3 becomes the day_of_month_format
        // text for the ordinal of 3 in the view model's locale, stored under the key "3".
        val itemTexts = (1..28).associateBy(
            { number -> number },
            { number ->
                getString(R.string.day_of_month_format, DateFormatter.formatOrdinal(number, viewModel.inputs.locale))
            },
        )
        return itemTexts.mapKeys { entry -> entry.key.toString() }
    }

    private fun observeFlows() {
        observeInput()
        observeHint()
    }

    private fun bindActions() {
        ClickBinding.setClickCallback(binding.actionButton) {
            observeEvents()
        }

        binding.footer.setOnClickListener { view ->
            onSubmitClicked(view)
        }
    }

    private fun onSubmitClicked(view: View) {
        // Focus is cleared and the keyboard hidden before the dialog opens, and the method returns
        // silently if the fragment is detached.
        binding.drawer.editText?.clearFocus()
        ViewUtils.hideKeyboard(view)

        val inflatingActivity = activity ?: return
        val items = buildItemLabels()
        DialogFactory.createSelectionDialog(
            context = inflatingActivity,
            theme = R.style.AppTheme,
            dialogTheme = R.style.DialogTheme,
            title = getString(R.string.day_label),
            data = items,
            selectedKey = viewModel.orderForm.currentValue(),
            positiveButtonText = getString(R.string.dialog_confirm),
            negativeButtonText = getString(R.string.dialog_cancel),
            callback = { selected ->
                if (selected != null) {
                    viewModel.orderForm.applyInput(selected)
                }
            },
        )
    }

    private fun observeInput() {
        // Collection runs only while the view is resumed and is bound to the view's lifecycle
        // scope.
        launchWhenResumed(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle) {
            viewModel.formState.textState.collect { text -> onInputChanged(text) }
        }
    }

    private fun observeHint() {
        launchWhenResumed(viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle) {
            viewModel.orderForm.textState.collect { hint -> onHintChanged(hint) }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Menu
    // ---------------------------------------------------------------------------------------

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_submit -> {
                taskQueue.runThrottled {
                    viewModel.placeBuy()
                }

                true
            }

            else -> false
        }
    }

    // ---------------------------------------------------------------------------------------
    // Content Updates
    // ---------------------------------------------------------------------------------------

    private fun focusInputIfResumed() {
        // The resume check happens when the delayed task runs, so a task that fires after the
        // fragment pauses does nothing.
        if (isResumed) {
            binding.drawer.editText?.focusAndShowKeyboard()
        }
    }

    private suspend fun onInputChanged(text: String?) {
        binding.actionButton.isEnabled =
            !text.isNullOrEmpty() && (!viewModel.state.value || viewModel.uiState.search.value != null)
        if (viewModel.isAutoRefresh) {
            // Focus is requested 1000 ms later on the main looper, and a new task is posted on
            // every text emission while auto refresh is on.
            Handler(Looper.getMainLooper()).postDelayed(createFocusTask(), 1000L)
        }
    }

    private suspend fun onHintChanged(text: String?) {
        // Only null gives day_hint, and an empty string still gets day_label.
        binding.sidebar.hint = when (text) {
            null -> getString(R.string.day_hint)
            else -> getString(R.string.day_label)
        }
        // When state is true, this recomputes the same button flag from currency instead of
        // search, so whichever collector emits last decides it.
        if (viewModel.state.value) {
            val isInputAvailable = !text.isNullOrEmpty() && viewModel.uiState.currency.value != null
            binding.actionButton.isEnabled = isInputAvailable
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.showView(binding.body)
        } else {
            ViewUtils.hideView(binding.body)
        }
    }

    private fun createFocusTask(): Runnable = Runnable {
        focusInputIfResumed()
    }

    private fun showError(error: Throwable) {
        // Returns without a dialog if the fragment has no context.
        val inflatingContext = context ?: return
        ErrorDialogs.showError(
            context = inflatingContext,
            iconRes = R.style.AppTheme,
            throwable = error,
        )
    }
}

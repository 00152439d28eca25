/*
 * Shows a screen bound to BeneficiaryViewModel and wires the user's actions to it: the save button
 * requests a refresh, while the toolbar's navigation and the back press both call proceed. After
 * the view exists, it sets up the document actions, starts two result observers, listens for a
 * beneficiary returned through a back stack entry's saved state, and fills the list once. The
 * LiveData observer and the flow collector both set the footer's visibility, so whichever result
 * arrives last decides whether the footer shows. Only the LiveData path touches the header.
 */
package app.dividend.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.beneficiary.BeneficiaryViewModel
import app.errors.ErrorDialogs
import app.flow5.ViewUtils
import app.flow5.abbreviateThrowableName
import app.flow5.viewLifecycleLazy
import app.investment.tracking.BuyFlowTracker
import app.layout.ItemAdapter
import app.navigation.base.ViewModelFactoryOwner
import app.navigation13.NavigationUtils
import app.navigation13.SavedStateObserver
import app.navigation13.inflateWithTheme
import app.navigation4.AppNavGraph
import app.places.Beneficiary
import app.places.toPlace
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringDecoder
import app.strings.StringIds
import app.ui.base.BaseNavFragment
import app.ui.binding.DetailBinding
import app.ui.binding2.setData
import app.ui.item.LabeledAction
import app.strings.MessageText
import kotlinx.coroutines.Job
import lifecycle.repeatOnResumed

/**
 * Lists the items of [BeneficiaryViewModel] and offers links to its documents.
 *
 * Two observation paths:
 * 1. beneficiariesResult (LiveData) drives the footer view and the header with its retry action.
 * 2. confirmationResult (SharedFlow) drives the footer view and shows an error dialog on failure.
 */
class BrowseFragment : BaseNavFragment() {

    /**
     * The factory is looked up from the hosting activity when the view model is first accessed, so
     * a host without a factory fails at that point.
     */
    private val viewModel: BeneficiaryViewModel by viewModels {
        viewModelFactoryOrThrow()
    }
    private val adapter: ItemAdapter by viewLifecycleLazy { ItemAdapter() }
    private val binding by viewLifecycleLazy {
        // The inflater is themed with the screen theme before inflation, so the layout's views
        // take that theme rather than the activity's default.
        DetailBinding.inflate(
            LayoutInflater.from(requireContext()).inflateWithTheme(activity, LayoutIds3.screenTheme)
        ).apply {
            setViewModel(viewModel)
            // Without a lifecycle owner, the layout's LiveData expressions would not observe and
            // would stay at their initial values.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Each requireNotNull throws IllegalArgumentException: first if the activity is not a
     * ViewModelFactoryOwner, then if it returns no factory for this fragment; the second message
     * names the view model class and the owner class.
     */
    private fun viewModelFactoryOrThrow(): ViewModelProvider.Factory {
        val owner = requireNotNull(activity as? ViewModelFactoryOwner) { StringDecoder.decode(45460) }
        return requireNotNull(owner.getViewModelFactory(this)) {
            StringDecoder.decode(45458) + BeneficiaryViewModel::class.simpleName + StringDecoder.decode(45459) + owner::class.simpleName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.saveButton.setData { loadData() }
        binding.toolbar.setNavigationOnClickListener { viewModel.proceed() }
        // Registered with the view lifecycle owner, so the callback is removed with the view; if
        // the dispatcher is null, back presses are not intercepted.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { viewModel.proceed() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
        observeState()
        collectEvents()
        observeSavedSelection()
        // The items are read once per view creation, so later changes in the view model do not
        // reach the adapter through this call.
        adapter.setItems(viewModel.adapterItems())
        binding.list.setAdapter(adapter)
        // Runs on every view creation, so returning from the back stack with a new view records
        // the screen again.
        BuyFlowTracker.trackConfirmationScreen()
    }

    private fun setupActions() {
        val recycler = binding.recycler
        recycler.setItem(MessageText(recycler.context.getString(StringIds.documentsMessage)))
        val btns = listOf(
            LabeledAction(recycler.context.getString(StringIds.prospectusLabel)) {
                viewModel.uiState.selectedFund.value?.findProspectusUri()
                    ?.let { viewModel.setDocumentUri(it) }
            },
            LabeledAction(recycler.context.getString(StringIds.essentialLabel)) {
                viewModel.uiState.selectedFund.value?.findEssentialUri()
                    ?.let { viewModel.setDocumentUri(it) }
            }
        )
        recycler.setBadges(btns)
        recycler.setLabel(StringDecoder.decode(33688))
        // The recycler's toggle state alone enables or disables the save button.
        with(binding) { recycler.setOnToggle { saveButton.isEnabled = it } }
    }

    private fun observeSavedSelection() {
        // Either guard returns silently, and then no beneficiary result is listened for.
        val nav = navController ?: return
        val backStackEntry = NavigationUtils.findBackStackEntry(nav, AppNavGraph.Destination.SecondRoute) ?: return
        SavedStateObserver.observeSavedStateResult(backStackEntry, StringDecoder.decode(33690), viewLifecycleOwner) { handle: SavedStateHandle ->
            val bundle = handle.get<Bundle>(StringDecoder.decode(45110)) ?: return@observeSavedStateResult
            // API 33 and later use the typed overload; older versions use the untyped one with a
            // safe cast, so a value of another type becomes null and is ignored.
            val beneficiary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(StringDecoder.decode(45111), Beneficiary::class.java)
            } else {
                bundle.getParcelable<Parcelable>(StringDecoder.decode(45111)) as? Beneficiary
            }
            // Only the iban of the converted place reaches the view model.
            beneficiary?.toPlace()?.let { place -> viewModel.selectBeneficiary(place.iban) }
        }
    }

    /**
     * Observes the LiveData result.
     *
     * - Loading2 → footer hidden; header with retry when the data is null or empty.
     * - Failure → header with the error and retry, footer hidden.
     * - Success → footer shown.
     */
    private fun observeState() {
        viewModel.beneficiariesResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading2 -> {
                    // The retry header appears only while no data exists yet; a reload that
                    // already has items leaves the header as it was.
                    val list = result.value as Collection<*>?
                    if (list.isNullOrEmpty()) {
                        binding.header.showWithLabel(getString(StringIds.statusTitle), getString(StringIds.retryLabel)) { viewModel.refresh() }
                    }
                    showContent(false)
                }
                is Result2.Success -> {
                    ViewUtils.hideView(binding.header)
                    showContent(true)
                }
                is Result2.Failure -> {
                    binding.header.showWithDetails(getString(StringIds.statusTitle), result.throwable.abbreviateThrowableName(), getString(StringIds.retryLabel)) { viewModel.refresh() }
                    ViewUtils.showView(binding.header)
                    showContent(false)
                }
            }
        }
    }

    private fun setLoading(show: Boolean) = if (show) showLoading() else hideLoading()

    /**
     * The !! throws a NullPointerException if the binding has no footer, and the same holds in
     * hideLoading and showContent.
     */
    private fun showLoading() = ViewUtils.showView(binding.footer!!)

    private fun hideLoading() = ViewUtils.hideView(binding.footer!!)

    /**
     * Returns null and shows nothing when the fragment has no context.
     */
    private fun showErrorToast(error: Throwable) = context?.let { ErrorDialogs.showError(it, LayoutIds3.screenTheme, error) }

    private fun showContent(show: Boolean) = if (show) ViewUtils.showView(binding.footer!!) else ViewUtils.hideView(binding.footer!!)

    /**
     * Returns the refresh Job so callers can wait for it or cancel it.
     */
    fun loadData(): Job = viewModel.emitRefresh()

    /** Collects confirmationResult (SharedFlow) to toggle the footer view and show errors. */
    fun collectEvents() {
        // The collection runs in the view's lifecycleScope, so it ends when the view is destroyed;
        // null emissions are skipped.
        viewLifecycleOwner.lifecycleScope.repeatOnResumed(viewLifecycleOwner.lifecycle) {
            viewModel.confirmationResult.collect { result -> result?.let { handleState(it) } }
        }
    }

    /**
     * Loading2 and Failure hide the footer, and Success shows it; only Failure also opens the
     * error dialog.
     */
    private fun handleState(result: Result2) = when (result) {
        is Result2.Loading2 -> setLoading(false)
        is Result2.Failure -> {
            setLoading(false)
            showErrorToast(result.throwable)
        }
        is Result2.Success -> setLoading(true)
    }

    companion object
}

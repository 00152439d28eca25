package app.form

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.analytics7.IdealReviewTracker
import app.detail.DetailViewModel
import app.error2.ErrorMapper
import model3.ErrorEvent
import app.errors.ErrorDialogs
import app.flow5.abbreviateThrowableName
import app.flow5.hideView
import app.flow5.makeInvisible
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import app.flow5.withShortDuration
import app.navigation13.createConfirmDialog
import app.navigation13.findBackStackEntry
import app.navigation13.inflateWithTheme
import app.navigation13.observeSavedStateResult
import app.navigation26.RouteGraph
import app.places.Beneficiary
import app.places.toPlace
import app.strings.LayoutIds3
import app.strings.MenuRes
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import app.strings.ViewIds
import app.ui.base.BaseNavFragment
import app.ui.binding.SummaryBinding
import app.ui.binding2.setClickAction
import app.ui.navigation.ViewModelFactoryOwner
import app.ui.util.Throttler
import app.result.Result2
import java.net.URI

/**
 * Shows the content of a [DetailViewModel] together with its loading and error states,
 * a toolbar menu and a confirmation dialog on back navigation.
 *
 * Errors are first passed to [handleError], which shows redirect or blocking dialogs;
 * errors it does not handle are shown locally.
 */
class SessionErrorFragment : BaseNavFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Callback for blocking error dialogs: closes the user session.
     */
    private object ForceLogoutHandler {
        /**
         * Takes the ErrorEvent so it can be passed as a function reference to showIfNotBlocked.
         */
        fun forceCloseSession(errorEvent: ErrorEvent?) {
            SessionManager.instance.forceCloseUserSession()
        }
    }

    /**
     * The [DetailViewModel] scoped to this fragment, created with the factory
     * supplied by the hosting [ViewModelFactoryOwner] activity.
     */
    private val viewModel: DetailViewModel by viewModels(
        factoryProducer = {
            val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) {
                // Thrown as IllegalArgumentException on first access of viewModel if the hosting
                // activity is not a ViewModelFactoryOwner.
                StringLookup.a(42486)
            }
            requireNotNull(factoryOwner.getViewModelFactory(this)) {
                // A null factory from the owner also fails on first access, with a message naming
                // both classes.
                StringLookup.a(42484) + DetailViewModel::class.simpleName +
                    StringLookup.a(42485) + factoryOwner::class.simpleName
            }
        }
    )

    /**
     * Throttles the toolbar menu action and the button clicks.
     */
    private val throttler = Throttler()

    /**
     * The view binding, tied to the [viewLifecycleOwner].
     */
    private val binding: SummaryBinding by viewLifecycleLazy {
        // Created lazily on first access, which is in onCreateView; the inflater carries the theme
        // overlay that the dialogs also use.
        SummaryBinding.inflate(LayoutInflater.from(requireContext()).inflateWithTheme(activity, LayoutIds3.themeOverlay)).apply {
            viewModel = this@SessionErrorFragment.viewModel
            // Data binding needs a lifecycle owner to update the layout from the ViewModel's
            // LiveData.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * The review tracker is notified once per fragment creation, not again when only the view is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        IdealReviewTracker.instance.openScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered first, so the current state and error values reach the freshly
        // created view straight away.
        observeState()
        observeErrors()
        observeNavigation()
        setupBackHandler()
        setupToolbar()

        // The buttons and the menu item share one Throttler instance.
        binding.secondaryButton.setClickAction(throttler) {
            viewModel.downloadSelected()
        }
        binding.primaryButton.setClickAction(throttler) {
            showLogoutConfirmation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Registers a back navigation handler on the [onBackPressedDispatcher]
     * that shows the logout confirmation dialog.
     */
    private fun setupBackHandler() {
        // Bound to the view lifecycle, so the callback is removed with the view. While the view
        // exists, back always opens the confirmation instead of popping. With no dispatcher,
        // nothing is registered.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            showLogoutConfirmation()
        }
    }

    /**
     * Observes the result saved by the [RouteGraph.Route.ThirdRoute] destination.
     *
     * The received [Beneficiary] is converted with [toPlace] and passed to the ViewModel.
     */
    @Suppress("DEPRECATION")
    private fun observeNavigation() {
        // Without a controller or a ThirdRoute entry on the back stack, no result is observed.
        navController?.let { controller ->
            val backStackEntry = controller.findBackStackEntry(RouteGraph.Route.ThirdRoute)

            backStackEntry?.observeSavedStateResult(
                key = StringLookup.a(29721),
                lifecycleOwner = viewLifecycleOwner
            ) { handle ->
                val resultBundle = handle.get<Bundle>(StringLookup.a(42539)) ?: return@observeSavedStateResult
                // A missing result bundle is ignored silently.
                val payloadKey = StringLookup.a(42540)
                // The typed getParcelable exists from API 33. Below it, the untyped call plus a
                // safe cast gives null for a value of another type, and nothing is selected.
                val resultPayload = if (Build.VERSION.SDK_INT >= 33) {
                    resultBundle.getParcelable(payloadKey, Beneficiary::class.java)
                } else {
                    resultBundle.getParcelable<Parcelable>(payloadKey) as? Beneficiary
                }

                resultPayload?.toPlace()?.let { domainPage ->
                    viewModel.selectPage(domainPage)
                }
            }
        }
    }

    /**
     * Observes the primary UI state of the [DetailViewModel].
     *
     * Switches between the progress bar, the content and the inline error state.
     * Errors are passed to [handleError] before any local error UI is shown.
     */
    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading2 -> {
                    binding.contentLayout.hideView()
                    binding.progressBar.showView()
                    binding.messageBanner.hideView()
                }
                is Result2.Success -> {
                    // Animates the visibility changes made just below within topLayout.
                    TransitionManager.beginDelayedTransition(
                        binding.topLayout,
                        AutoTransition().withShortDuration()
                    )
                    binding.contentLayout.showView()
                    binding.progressBar.hideView()
                }
                is Result2.Failure -> {
                    // The progress bar keeps its space in the layout here, unlike the hideView
                    // calls elsewhere.
                    binding.progressBar.makeInvisible()
                    binding.loadingView.hideView()

                    // handleError returns false when there is no context or the mapper yields no
                    // info, so those errors show the inline status.
                    if (!handleError(result.throwable)) {
                        // Not handled globally: show the inline status view with a retry action.
                        binding.messageBanner.showWithDetails(
                            message = getString(StringIds.errorTitle),
                            details = result.throwable.abbreviateThrowableName(),
                            actionLabel = getString(StringIds.retry),
                            action = { viewModel.reload() }
                        )
                        binding.messageBanner.showView()
                    }
                }
            }
        }
    }

    /**
     * Observes the secondary [DetailViewModel.error] LiveData stream.
     */
    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading2 -> {
                    binding.loadingView.showView()
                    binding.progressBar.hideView()
                }
                is Result2.Failure -> {
                    binding.loadingView.hideView()

                    // Without a context, neither a global nor a local dialog is shown for this
                    // error.
                    val isHandledGlobally = handleError(result.throwable)

                    // If the global handler did not take the error, show an error dialog.
                    context?.takeIf { !isHandledGlobally }?.let { context ->
                        ErrorDialogs.instance.showError(context, LayoutIds3.themeOverlay, result.throwable)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Inflates the toolbar menu and listens for its item clicks.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(MenuRes.toolbarMenu)
            setOnMenuItemClickListener(this@SessionErrorFragment)
        }
    }

    /**
     * Implementation of [Toolbar.OnMenuItemClickListener].
     *
     * Handles the [ViewIds.logOut] item by calling [DetailViewModel.finish]; other items are not handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item is not handled.
        return when (item?.itemId) {
            ViewIds.logOut -> {
                // The click is reported as consumed even when the throttler skips the action.
                throttler.runThrottled {
                    viewModel.finish()
                }
                true
            }

            else -> false
        }
    }

    /**
     * Maps the [Throwable] to an error info and shows a global dialog for it when needed.
     *
     * @param throwable The exception to analyze.
     * @return `true` if a redirect or blocking dialog was shown;
     * `false` if the error should be handled locally.
     */
    private fun handleError(throwable: Throwable): Boolean {
        val context = context ?: return false

        val errorInfo = ErrorMapper.instance.toErrorInfo(context, throwable) ?: return false

        return when {
            // A redirect without a link falls through to the dismissible check.
            errorInfo.type == ErrorEvent.REDIRECT && errorInfo.link != null -> {
                showRedirectDialog(errorInfo.link!!)
                true
            }

            // true is returned whether or not showIfNotBlocked actually shows a dialog.
            !errorInfo.isDismissible -> {
                ErrorDialogs.instance.showIfNotBlocked(
                    context,
                    LayoutIds3.themeOverlay,
                    errorInfo,
                    ForceLogoutHandler::forceCloseSession
                )
                true
            }

            else -> false
        }
    }

    /**
     * Displays a dialog for a redirect error.
     *
     * @param link The [URI] passed to the ViewModel when the dialog is answered.
     */
    private fun showRedirectDialog(link: URI) {
        // The dialog cannot be cancelled, and the callback calls showUri without checking the
        // answer.
        context?.let { context ->
            context.createConfirmDialog(
                theme = LayoutIds3.themeOverlay,
                message = getString(StringIds.redirectTitle),
                cancellable = false,
                callback = {
                    viewModel.showUri(link)
                }
            )
        }
    }

    /**
     * Displays the logout confirmation dialog.
     *
     * Triggered from the primary button or the back button. If the user confirms,
     * [DetailViewModel.start] is called.
     */
    private fun showLogoutConfirmation() {
        context?.let { context ->
            context.createConfirmDialog(
                theme = LayoutIds3.themeOverlay,
                message = getString(StringIds.logoutConfirmationTitle),
                neutralButtonText = getString(StringIds.logoutConfirmationButton),
                negativeButtonVisible = true,
                callback = { confirmed ->
                    if (confirmed) {
                        // The start call runs only on confirmation; dismissing the dialog leaves
                        // the screen as is.
                        viewModel.start()
                    }
                }
            )
        }
    }
}

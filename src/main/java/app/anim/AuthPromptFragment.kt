/*
 * Runs a PIN-and-biometric verification screen: a view model built by the hosting activity's
 * factory receives keypad input, and the fragment reacts to its observable streams by showing,
 * hiding and animating the image, badge, keypad and progress views. onCreate asks the view model
 * to start loading before any view exists, and onViewCreated then registers the observers that
 * render the results. Two flags carry state from one stream to another: resultPending, set on
 * cancellation, keeps the keypad hidden when a later summary arrives, and resumeRefresh, set once
 * a summary is shown, makes each later resume restart verification. Failures lead to a simple
 * error dialog, a redirect confirmation, or an error dialog that may end in openUri(null).
 */
package app.anim

import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import app.auth2.AuthMethod
import app.auth2.AuthState
import app.binding.adapters.OrderSummary
import app.coroutines.extractErrorModel
import app.errors.ErrorDialogs
import app.flow5.ViewUtils
import app.flow5.viewLifecycleLazy
import app.host.ViewModelFactoryOwner
import app.mode.AvailabilityStatus
import app.navigation13.createConfirmDialogOrDefault
import app.navigation13.createSimpleDialogOrDefault
import app.navigation13.inflateWithTheme
import app.resources.StringResources
import app.result.Result2
import app.strings.DrawableResources
import app.strings.LayoutIds3
import app.strings.ModalSheetView
import app.strings.StringIds
import app.strings.StringLookup
import app.strings.ViewIds
import app.ui.base.BaseNavFragment
import app.ui.binding.CardActionBinding
import app.viewmodel4.BaseViewModel
import app.viewmodel4.UiState
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import model3.AccountEvent
import java.net.URI

class AuthPromptFragment : BaseNavFragment() {

    /**
     * Set true only in the Cancelled branch and never cleared in this class; after that, the
     * Loading2 branch of observeTransactionState leaves the badge and keypad hidden.
     */
    private var resultPending = false
    /**
     * Becomes true the first time state2 delivers Loading2 and is never cleared here, so every
     * later onResume calls startVerification again.
     */
    private var resumeRefresh = false
    /**
     * Holds only the dialog built by showErrorDialog; a newer one replaces the reference, and the
     * dialogs from showForcedLogoutDialog and showRedirectDialog are not tracked, so onPause
     * cannot dismiss them.
     */
    private var activeDialog: AlertDialog? = null

    private val viewModel: BaseViewModel by viewModels(
        // The hosting activity supplies the factory for this view model.
        factoryProducer = {
            val factoryOwner = activity as? ViewModelFactoryOwner
            requireNotNull(factoryOwner) { StringLookup.a(55829) }
            requireNotNull(factoryOwner.getViewModelFactory(this)) {
                // This message lambda runs only on failure and joins looked-up text with the view
                // model class name and the activity class name.
                StringLookup.a(55827) + BaseViewModel::class.simpleName +
                    StringLookup.a(55828) + factoryOwner::class.simpleName
            }
        }
    )

    private val binding by viewLifecycleLazy {
        // The layout uses an inflater from the fragment context wrapped with the auth theme, not
        // the inflater onCreateView receives.
        val inflater = LayoutInflater.from(requireContext())
        CardActionBinding.inflate(inflater.inflateWithTheme(activity, LayoutIds3.authTheme)).apply {
            setViewModel(this@AuthPromptFragment.viewModel)
            // Ties the binding's observation to the view lifecycle rather than the fragment, so
            // updates stop once the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    /**
     * One transition instance serves every beginDelayedTransition call on rootLayout in this
     * fragment.
     */
    private val transitionAnimation = ModalSheetView.createTransition(ViewIds.contentTransition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before the view exists; its results reach the screen
        // only through the observers registered in onViewCreated.
        viewModel.startLoading()
    }

    /**
     * The inflater and container passed in are ignored; the root comes from the themed binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onPause() {
        super.onPause()
        activeDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Only after a summary has been shown does returning to the screen restart verification.
        if (resumeRefresh) {
            viewModel.startVerification()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPinActions()
        observeBiometricState()
        observeTransactionState()
        observeLoadingState()
        observeProgress()
        // The back callback is registered after all observers and lives only as long as the view.
        registerBackCallback()
        observePinEnabled()
    }

    private fun registerBackCallback() {
        val dispatcher = onBackPressedDispatcher
        // A null dispatcher means no callback is added; otherwise back presses call bindActions
        // instead of the default back handling.
        dispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.bindActions()
        }
    }

    private fun observeLoadingState() {
        // Only Success changes the screen, showing the label and hiding the progress bar; other
        // results are ignored.
        viewModel.events.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                ViewUtils.showView(binding.labelView)
                ViewUtils.hideView(binding.progressBar)
            }
        }
    }

    private fun bindPinActions() {
        binding.chipView.apply {
            // Each keypad digit is appended in the view model, onDismiss removes the last one, and
            // onConfirm starts biometric verification.
            onEvent = { digit ->
                viewModel.addPinDigit(digit)
            }
            onDismiss = {
                viewModel.deleteLastPinDigit()
            }
            onConfirm = {
                viewModel.startBiometric()
            }
        }
    }

    private fun observePinEnabled() {
        // completionState drives the keypad's checked flag.
        viewModel.completionState.observe(viewLifecycleOwner) { isEnabled ->
            binding.chipView.checked = isEnabled
        }
    }

    private fun observeBiometricState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is AuthState.Pending) {
                binding.apply {
                    // BIOMETRIC shows the progress bar and hides the badge, PIN hides only the
                    // progress bar, and any other mode changes neither; every mode then zooms the
                    // image, disables the keypad, marks the badge busy and announces verification.
                    when (state.mode) {
                        AuthMethod.BIOMETRIC -> {
                            ViewUtils.showView(progressBar)
                            ViewUtils.hideView(badgeView)
                        }

                        AuthMethod.PIN -> {
                            ViewUtils.hideView(progressBar)
                        }

                        else -> {}
                    }

                    AnimationUtils2.startSlowZoom(imageView)
                    chipView.isEnabled = false
                    badgeView.setBusy(true)
                    progressBar.announceForAccessibility(getString(StringIds.verifyingAnnouncement))
                }
            } else if (state is AuthState.Cancelled) {
                transitionAnimation.let {
                    TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                }
                // No reset follows here, unlike the failure branches, and this flag stays set, so
                // later summaries keep the keypad hidden.
                resultPending = true
                ViewUtils.hideView(binding.progressBar)
                ViewUtils.hideView(binding.badgeView)
                ViewUtils.hideView(binding.chipView)
            } else if (state is AuthState.Loaded) {
                // Only NONE_ENROLLED is handled; any other loaded value leaves the screen
                // unchanged.
                if (state.data == AvailabilityStatus.NONE_ENROLLED) {
                    transitionAnimation.let {
                        TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                    }
                    // The same restore sequence appears in the NONE_ENROLLED, FailedWithMode,
                    // Unknown and Failed branches, so a change to the idle layout must be made in
                    // all four.
                    AnimationUtils2.resetScale(binding.imageView)
                    ViewUtils.showView(binding.iconView)
                    binding.badgeView.setBusy(false)
                    ViewUtils.showView(binding.badgeView)
                    ViewUtils.hideView(binding.progressBar)
                    ViewUtils.showView(binding.chipView)
                    binding.chipView.isEnabled = true
                    showErrorDialog(
                        BiometricException(
                            getString(StringIds.biometricUnavailable),
                            -1
                        )
                    )
                    // Each failure-like branch ends with reset once the idle layout and any dialog
                    // are in place.
                    viewModel.reset()
                }
            } else if (state is AuthState.Resolved) {
                viewModel.finish()
            } else if (state is AuthState.FailedWithMode) {
                transitionAnimation.let {
                    TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                }
                AnimationUtils2.resetScale(binding.imageView)
                ViewUtils.showView(binding.iconView)
                binding.badgeView.setBusy(false)
                ViewUtils.showView(binding.badgeView)
                ViewUtils.hideView(binding.progressBar)
                ViewUtils.showView(binding.chipView)
                binding.chipView.isEnabled = true
                // An Android keystore key invalidated by enrolment changes gets the same
                // unavailable message as NONE_ENROLLED; other errors go to the error dialog with
                // forceExit false, so openUri(null) follows only for BLOCKING_ERROR.
                if (state.error is KeyPermanentlyInvalidatedException) {
                    showErrorDialog(
                        BiometricException(
                            getString(StringIds.biometricUnavailable),
                            -1
                        )
                    )
                } else {
                    showForcedLogoutDialog(state.error, false)
                }
                viewModel.reset()
            } else if (state is AuthState.Unknown) {
                transitionAnimation.let {
                    TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                }
                AnimationUtils2.resetScale(binding.imageView)
                ViewUtils.showView(binding.iconView)
                binding.badgeView.setBusy(false)
                ViewUtils.showView(binding.badgeView)
                ViewUtils.hideView(binding.progressBar)
                ViewUtils.showView(binding.chipView)
                binding.chipView.isEnabled = true
                // Unknown restores the idle layout without showing any dialog.
                viewModel.reset()
            } else if (state is AuthState.Failed) {
                transitionAnimation.let {
                    TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                }
                AnimationUtils2.resetScale(binding.imageView)
                ViewUtils.showView(binding.iconView)
                binding.badgeView.setBusy(false)
                ViewUtils.showView(binding.badgeView)
                ViewUtils.hideView(binding.progressBar)
                ViewUtils.showView(binding.chipView)
                binding.chipView.isEnabled = true
                // The dialog shows the error's message, or the generic text when the error or its
                // message is null.
                showErrorDialog(state.error)
                viewModel.reset()
            }
        }
    }

    private fun observeProgress() {
        // Counter mode is switched on before the first attempt count is drawn.
        binding.badgeView.setCounterEnabled(true)
        // A null count throws NullPointerException through the non-null assertion.
        viewModel.attemptCount.observe(viewLifecycleOwner) { counter ->
            binding.badgeView.fillText(counter!!)
        }
    }

    private fun observeTransactionState() {
        viewModel.state2.observe(viewLifecycleOwner) { status ->
            if (status is Result2.Failure) {
                handleError(status.throwable)
                ViewUtils.hideView(binding.progressBar)
            } else if (status is Result2.Success) {
                // On success the summary card is only made invisible while the badge and keypad
                // are hidden, and progress shows until the next state.
                ViewUtils.makeInvisible(binding.iconView)
                ViewUtils.hideView(binding.badgeView)
                ViewUtils.hideView(binding.chipView)
                ViewUtils.showView(binding.progressBar)
            } else if (status is Result2.Loading2) {
                resumeRefresh = true
                viewModel.startVerification()
                transitionAnimation.let {
                    TransitionManager.beginDelayedTransition(binding.rootLayout, it)
                }
                // The cast throws ClassCastException if the value is not a UiState; Loaded builds
                // the summary from the item name and amount with the transaction subtitle, while
                // StateData uses the title and summary from StringResources.
                val model = when (val state = status.value as UiState) {
                    is UiState.Loaded -> {
                        OrderSummary(
                            title = state.item.name,
                            subtitle = requireContext().getString(StringIds.transactionSubtitle),
                            amount = state.item.amount,
                            count = DrawableResources.transactionIcon
                        )
                    }

                    UiState.StateData -> OrderSummary(
                        title = StringResources(requireContext()).title,
                        code = StringResources(requireContext()).summary
                    )
                }
                binding.iconView.bind(model)
                ViewUtils.showView(binding.iconView)
                // After a cancellation, the badge and keypad stay hidden even though the summary
                // is shown.
                if (!resultPending) {
                    ViewUtils.showView(binding.badgeView)
                    ViewUtils.showView(binding.chipView)
                    binding.chipView.isEnabled = true
                }
                ViewUtils.hideView(binding.progressBar)
            }
        }
    }

    private fun handleError(throwable: Throwable?) {
        // A null throwable gives a null error model, which falls to the error dialog with
        // forceExit true.
        val error = throwable?.extractErrorModel()
        if (error != null && error.errorEvent == AccountEvent.ErrorEvent.REDIRECT) {
            // Only a REDIRECT event asks for confirmation; every other error forces openUri(null)
            // once the dialog reports back.
            showRedirectDialog(error.redirectUri)
        } else {
            showForcedLogoutDialog(throwable, true)
        }
    }

    private fun showErrorDialog(error: Throwable?) {
        // Without a context, for example when detached, no dialog is built and activeDialog
        // becomes null.
        activeDialog = context?.let { ctx ->
            ctx.createSimpleDialogOrDefault(
                theme = LayoutIds3.authTheme,
                message = error?.message ?: getString(StringIds.genericErrorMessage),
                title = getString(StringIds.dialogAction)
            )
        }
    }

    private fun showForcedLogoutDialog(throwable: Throwable?, forceExit: Boolean) {
        context?.let {
            ErrorDialogs.showError(
                context = it,
                iconRes = LayoutIds3.authTheme,
                throwable = throwable
            ) { errorEvent ->
                if (forceExit || errorEvent == AccountEvent.ErrorEvent.BLOCKING_ERROR) {
                    // With forceExit true this runs whatever event the dialog reports.
                    viewModel.openUri(null)
                }
            }
        }
    }

    private fun showRedirectDialog(uri: URI?) {
        context?.let {
            // The dialog cannot be cancelled, and openUri gets the redirect URI, which may be
            // null, only on confirmation.
            it.createConfirmDialogOrDefault(
                theme = LayoutIds3.authTheme,
                title = getString(StringIds.redirectMessage),
                callback = { confirmed -> if (confirmed) viewModel.openUri(uri) },
                message = getString(StringIds.dialogAction),
                cancellable = false
            )
        }
    }
}

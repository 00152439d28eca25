package app.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics7.ConfirmIdealTracker
import app.detail.PaymentViewModel
import app.errors.ErrorDialogs
import app.flow5.hideKeyboard
import app.flow5.viewLifecycleLazy
import app.host.ViewModelFactoryOwner
import app.navigation13.inflateWithTheme
import app.navigation26.RouteGraph
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.DetailFormBinding
import kotlinx.serialization.json.Json

/**
 * Form screen backed by [PaymentViewModel].
 *
 * Flow:
 * 1. Arguments arrive as a JSON string and are decoded into the route
 *    arguments; the optional model they carry is passed into the
 *    screen’s [payViewModel] via [PaymentViewModel.setSelection].
 * 2. Confirm button → triggers [PaymentViewModel.validateAndSubmit].
 * 3. Back gesture → [PaymentViewModel.goBack].
 */
class ApplicationFormFragment : BaseNavFragment() {

    /* --------------------------------------------------------------------- */
    /* Arguments & view-binding scaffolding                                  */
    /* --------------------------------------------------------------------- */

    /**
     * Arguments are stored as a single JSON `String` keyed by the class name
     * and decoded lazily here.
     */
    private val args: RouteGraph.Route.IdealConfirmationRoute.IdealConfirmationArgs by lazy {
        // Decoded on first access; a missing argument key throws IllegalArgumentException, so this
        // needs arguments set before the fragment is created.
        Json.decodeFromString(
            RouteGraph.Route.IdealConfirmationRoute.IdealConfirmationArgs.serializer(),
            requireArguments().getString(
                RouteGraph.Route.IdealConfirmationRoute.IdealConfirmationArgs::class.simpleName
            ) ?: throw IllegalArgumentException(StringLookup.decode(39409) + RouteGraph.Route.IdealConfirmationRoute.IdealConfirmationArgs::class.simpleName)
        )
    }

    /** Data-binding instance tied to the fragment’s view lifecycle. */
    private val binding by viewLifecycleLazy {
        // Uses a themed inflater rather than the one passed to onCreateView, so the layout gets
        // LayoutIds3.screenTheme.
        DetailFormBinding
            .inflate(LayoutInflater.from(requireContext()).inflateWithTheme(activity, LayoutIds3.screenTheme))
            .apply {
                viewModel = payViewModel
                // Ties binding observers to the view lifecycle so they stop when the view is
                // destroyed.
                lifecycleOwner = viewLifecycleOwner
            }
    }

    /* --------------------------------------------------------------------- */
    /* View-model                                                            */
    /* --------------------------------------------------------------------- */

    /**
     * Creates [PaymentViewModel] with the factory provided by the host
     * activity; throws if the activity does not provide one.
     */
    private val payViewModel: PaymentViewModel by viewModels(
        factoryProducer = {
            val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) {
                // The host activity must implement ViewModelFactoryOwner and return a non-null
                // factory, otherwise IllegalArgumentException is thrown here.
                StringLookup.decode(39217)
            }
            requireNotNull(factoryOwner.viewModelFactory(this)) {
                StringLookup.decode(39215) + PaymentViewModel::class.simpleName +
                    StringLookup.decode(39216) + factoryOwner::class.simpleName
            }
        }
    )

    /* --------------------------------------------------------------------- */
    /* UI helpers                                                            */
    /* --------------------------------------------------------------------- */

    /**
     * Inline handler for the confirm button.
     *
     * 1. Dismisses keyboard.
     * 2. Triggers [PaymentViewModel.validateAndSubmit].
     */
    private fun onConfirmClick(view: View) {
        // The keyboard is hidden first so it does not cover any error dialog raised by submission.
        activity?.hideKeyboard()
        payViewModel.validateAndSubmit()
    }

    /** Registers a back callback that delegates navigation to the VM. */
    private fun registerBackCallback() {
        // Scoped to the view lifecycle, so the callback is removed with the view; with no
        // dispatcher, back is not intercepted.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            payViewModel.goBack()
        }
    }

    /** Observe [PaymentViewModel.event] to reflect success / failure in UI. */
    private fun observeState() =
        payViewModel.event.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> binding.avatarView.isVisible = true
                is Result2.Failure -> {
                    // Without a context no dialog is shown, but the avatar is still hidden.
                    context?.let { ErrorDialogs.showError(it, LayoutIds3.screenTheme, result.throwable) }
                    binding.avatarView.isVisible = false
                }
                else -> Unit
            }
        }

    /* --------------------------------------------------------------------- */
    /* Lifecycle                                                             */
    /* --------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change.
        ConfirmIdealTracker.instance.openScreen()
        /* Pass the optional model from the arguments to the VM */
        args.idealConfirmationModel?.let {
            // Only applied when the arguments carry a model; otherwise the VM keeps its current
            // selection.
            payViewModel.selection = EntityMapper.toCoreModel(it)
        }
    }

    /**
     * Ignores the given inflater; the view comes from the themed binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        registerBackCallback()

        // A zero resource removes the error icon, leaving only the error text.
        binding.emailLayout.setErrorIconDrawable(0)
        binding.submitButton.setOnClickListener { onConfirmClick(it) }
    }
}

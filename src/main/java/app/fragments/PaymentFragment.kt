/*
 * Fragment for a progress screen whose ProgressViewModel is built by a factory from the hosting
 * activity. The layout is inflated with the app theme and bound to the view model. Its stub is
 * filled with the layout resource held in viewModel.position. The observed UiState drives the UI:
 * Error hides the body and shows an error dialog, and Idle shows the body again. The toolbar's
 * back action calls notifyBack. The primary button calls cancel only after the user confirms.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.errors.ErrorDialogs
import model3.AccountEvent
import app.navigation.ViewModelFactoryOwner
import app.strings.StringIds
import app.strings.StyleIds
import app.ui.base.BaseNavFragment
import app.ui.binding.ToolbarLayoutBinding
import app.ui.delegates.viewLifecycleLazy
import app.ui.extensions.showConfirmationDialog
import app.ui.extensions.themed
import app.viewmodel5.ProgressViewModel
import app.viewmodel5.UiState
import app.strings.bk_2
import oob.flow.OobFraudFlow

public class PaymentFragment : BaseNavFragment() {
  // The factory is supplied by the hosting activity.
  private val viewModel: ProgressViewModel by viewModels {
    // Any host activity that does not implement ViewModelFactoryOwner makes the first viewModel
    // access throw IllegalArgumentException.
    val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) { bk_2.a(42000) }
    // A null factory also throws, with a message built from the view model and owner class names.
    requireNotNull(factoryOwner.getViewModelFactory(this)) {
      bk_2.a(41998) + ProgressViewModel::class.simpleName + bk_2.a(41999) + factoryOwner::class.simpleName
    }
  }
  private val binding by viewLifecycleLazy {
    ToolbarLayoutBinding.inflate(LayoutInflater.from(requireContext()).themed(activity, StyleIds.appTheme)).apply {
      setViewModel(this@PaymentFragment.viewModel)
      lifecycleOwner = viewLifecycleOwner
      // The layout resource must be set before inflate(), and the safe calls skip both steps when
      // no stub is available.
      stubProxy.getViewStub()?.setLayoutResource(this@PaymentFragment.viewModel.position)
      stubProxy.getViewStub()?.inflate()
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs on every creation, including after configuration changes.
    OobFraudFlow.dismissScreen()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeState()
    // A content description is set only when an icon resource exists.
    viewModel.minimum?.let {
      binding.startIcon.setImageResource(it)
      viewModel.maximum?.let { description -> binding.startIcon.setContentDescription(getString(description)) }
    }
    binding.toolbar.setNavigationOnClickListener { viewModel.notifyBack() }
    binding.primaryButton.setOnClickListener { showConfirmDialog() }
  }

  private fun observeState() {
    // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is UiState.Error -> {
          binding.bodyLayout.visibility = View.GONE
          showError(state.cause)
        }
        is UiState.Idle ->
            binding.bodyLayout.visibility = View.VISIBLE
      }
    }
  }

  private fun showError(error: Throwable?, onDismiss: ((AccountEvent.ErrorEvent?) -> Unit)? = null) {
    // When the fragment has no context, nothing is shown.
    context?.let {
      ErrorDialogs.showError(it, StyleIds.appTheme, error) { event -> onDismiss?.invoke(event) }
    }
  }

  /**
   * Only a positive answer cancels, and a negative answer or dismissing the dialog leaves the flow
   * running.
   */
  private fun showConfirmDialog() {
    context?.let {
      it.showConfirmationDialog(
          themeResId = StyleIds.appTheme,
          title = getString(StringIds.cancelDialogTitle),
          message = getString(StringIds.cancelDialogMessage),
          positiveText = getString(StringIds.cancelDialogConfirm),
          negativeText = getString(StringIds.cancelDialogDismiss),
          cancellable = true,
          onResult = { positive ->
            if (positive) viewModel.cancel()
          }
      )
    }
  }
}

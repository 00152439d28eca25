/*
 * Shows a dialog screen built from an inflated toolbar binding, and both back presses and the
 * toolbar's navigation button ask the view model to dismiss. The view model comes from a factory
 * supplied by the hosting activity, which must implement ViewModelFactoryOwner. The binding is
 * first built in onCreateView, which also creates the view model. While the view's lifecycle scope
 * is active, the screen collects uiState. Each failure that ErrorMapper can describe is shown in
 * the header, with a retry action that calls back into the view model.
 */
package app.blocking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.error2.ErrorMapper
import app.flow5.viewLifecycleLazy
import app.navigation13.InflaterUtils
import app.result.Result2
import app.strings.LayoutIds3
import app.strings.StringDecoder
import app.strings.StringIds
import app.ui.base.BaseNavFragment
import app.ui.binding.ToolbarBinding2
import app.ui.fragment.ViewModelFactoryOwner
import lifecycle.repeatOnResumed
import ui.link.LinkDialogViewModel

/**
 * Fragment presenting the app blocking dialog.
 *
 * Shows errors emitted by its [LinkDialogViewModel] in a header with a retry action.
 */
public class AppBlockingFragment : BaseNavFragment() {

    /**
     * requireNotNull throws IllegalArgumentException if the activity is not a
     * ViewModelFactoryOwner, or if it returns no factory; the second message names both classes.
     */
    private val viewModel: LinkDialogViewModel by viewModels(factoryProducer = {
        // The hosting activity supplies the factory for this fragment's view model
        val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) {
            StringDecoder.decode(8086)
        }
        requireNotNull(factoryOwner.getViewModelFactory(this)) {
            StringDecoder.decode(8084) + LinkDialogViewModel::class.simpleName +
                StringDecoder.decode(8085) + factoryOwner::class.simpleName
        }
    })
    /**
     * Built on first access, in onCreateView, with a themed inflater; the view model is attached
     * so the layout can bind to it.
     */
    private val binding by viewLifecycleLazy {
        ToolbarBinding2.inflate(
            InflaterUtils.inflateWithTheme(
                LayoutInflater.from(requireContext()),
                activity,
                LayoutIds3.iv
            )
        ).also { it.setViewModel(viewModel) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it goes away with the view; if the
        // dispatcher is null, no callback is added.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.dismiss()
        }

        binding.toolbar.setNavigationOnClickListener {
            viewModel.dismiss()
        }

        collectEvents()
    }

    private fun collectEvents() {
        // Running in the view's lifecycleScope ends the collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.repeatOnResumed(viewLifecycleOwner.lifecycle) {
            viewModel.uiState.collect { result->
                if(result is Result2.Failure) {
                    // Results that are not failures are ignored, and so are failures that
                    // ErrorMapper maps to null.
                    ErrorMapper.toErrorInfo(requireContext(), result.throwable)?.let {

                        // Only dismissible errors get a dismiss label; otherwise null is passed.
                        val dismiss = if(it.isDismissible) getString(StringIds.Lc) else null
                        binding.headerLayout.show(
                            it.message,
                            it.details,
                            dismiss,
                        ){
                            // The trailing lambda is the header's retry action.
                            viewModel.retry()
                        }
                    }
                }
            }
        }

    }
}

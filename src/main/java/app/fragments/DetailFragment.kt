/*
 * Builds a message panel from string resources and view-model values, and shows or hides an info
 * layout as the view model's loading flag changes. The binding is created on first read, which
 * happens in onCreateView, and is tied to the view lifecycle. The action button and the back key
 * both call viewModel.load(), so neither one navigates away on its own.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.R
import app.dialog.config.MessageSpec
import app.factory.ViewModelFactoryOwner
import app.flow5.hideView
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import app.navigation13.InflaterUtils
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.ItemDetailBinding2
import app.viewmodel5.SessionViewModel
import oob.flow.OobSuccessFlow

class DetailFragment : BaseNavFragment() {

    // The hosting activity supplies the view-model factory.
    private val viewModel: SessionViewModel by viewModels(factoryProducer = {
        val factoryOwner = requireNotNull(activity as? ViewModelFactoryOwner) {
            StringLookup.get(47482)
        }
        requireNotNull(factoryOwner.factoryFor(this)) {
            StringLookup.get(47480) + SessionViewModel::class.simpleName +
                StringLookup.get(47481) + factoryOwner::class.simpleName
        }
    })
    private val binding: ItemDetailBinding2 by viewLifecycleLazy {
        val inflater = LayoutInflater.from(requireContext())
        val binding = ItemDetailBinding2.inflate(
            InflaterUtils.inflateWithTheme(
                inflater,
                activity,
                R.layout.item_detail
            )
        )
        // The icon comes from lowerBound, and upperBound is resolved as a string resource id, so
        // the tag stays null when upperBound is null.
        binding.viewModel = MessageSpec(
            title = requireContext().resources.getString(R.string.message_title),
            body = requireContext().resources.getString(R.string.message_body),
            actionLabel = requireContext().resources.getString(R.string.message_action),
            iconRes = viewModel.lowerBound,
            contentDescription = requireContext().resources.getString(R.string.message_content_description),
            tag = viewModel.upperBound?.let { requireContext().resources.getString(it) }
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including re-creation after a configuration change.
        OobSuccessFlow.dismissScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()

        binding.actionButton.setOnClickListener { onActionClicked(it) }

        // While the view is at least started, this callback takes over back presses, so back
        // reloads instead of popping the fragment.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.load()
        }
    }

    private fun onActionClicked(v: View) {
        viewModel.load()
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.infoLayout.showView()
            } else {
                binding.infoLayout.hideView()
            }
        }
    }
}

/*
 * Shows a fixed information screen whose title, message, action label and description come from
 * string resources, and reports closeScreen to the tracker when the fragment is created. The
 * binding is inflated on first use with a theme from InflaterUtils. Once the view exists, the view
 * model's loading flag shows or hides infoLayout. The close button and the back press both call
 * loadAccounts on the shared view model.
 */
package app.form

import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.analytics7.IdealSuccessTracker
import app.detail.AccountsViewModel
import app.dialog.config.MessageSpec
import app.flow5.hideView
import app.flow5.showView
import app.flow5.viewLifecycleLazy
import app.navigation13.InflaterUtils
import app.strings.DrawableResources
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.base.BaseNavFragment
import app.ui.binding.ItemDetailBinding2
import app.viewmodel.ViewModelFactoryOwner

class InfoFragment : BaseNavFragment() {
    // The hosting activity supplies the view model factory.
    private val viewModel: AccountsViewModel by viewModels {
        // Any other activity makes requireNotNull throw IllegalArgumentException with the
        // looked-up message.
        val owner = requireNotNull(activity as? ViewModelFactoryOwner) { StringLookup.get(22487) }
        // A null factory also throws, naming the view model class and the owner's class in the
        // message.
        requireNotNull(owner.createFactory(this)) {
            StringLookup.get(22485) + AccountsViewModel::class.simpleName +
                StringLookup.get(22486) + owner::class.simpleName
        }
    }

    /**
     * The block runs on the first read of binding, which is in onCreateView.
     */
    private val binding: ItemDetailBinding2 by viewLifecycleLazy {
        val inflater = LayoutInflater.from(requireContext())
        ItemDetailBinding2.inflate(InflaterUtils.inflateWithTheme(inflater, activity, LayoutIds3.info)).apply {
            setSpec(
                MessageSpec(
                    title = requireContext().resources.getString(StringIds.infoTitle),
                    body = SpannedString(requireContext().resources.getString(StringIds.infoMessage)),
                    actionLabel = requireContext().resources.getString(StringIds.infoAction),
                    duration = DrawableResources.infoIcon,
                    contentDescription = requireContext().resources.getString(StringIds.infoDescription)
                )
            )
            // This lets the binding's observable data follow the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * The unused parameter matches View.OnClickListener, so a function reference can be passed in
     * onViewCreated.
     */
    private fun onCloseClicked(view: View) {
        viewModel.loadAccounts()
    }

    private fun registerBackCallback() {
        // Tying the callback to viewLifecycleOwner removes it with the view. While it is
        // registered, a back press triggers the same reload as the close button.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.loadAccounts()
        }
    }

    private fun observeData() {
        // When loading is true, infoLayout is shown; when it is false, infoLayout is hidden.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.infoLayout.showView()
            } else {
                binding.infoLayout.hideView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, before any view exists.
        IdealSuccessTracker.instance.closeScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is ignored, and the lazily built binding supplies the root.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view-lifecycle observers and the back callback can only be registered after the view
        // exists.
        observeData()
        registerBackCallback()
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }
}

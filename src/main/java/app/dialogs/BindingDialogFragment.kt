package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.permission.ChoiceViewModel
import app.ui.base.BaseNavDialogFragment
import app.ui.binding.ChoiceBarBinding
import app.viewmodel.ViewModelFactoryOwner

/**
 * The notification permission dialog of API levels below 33 (AppNavGraph's FourthScreenRoute):
 * the choice bar layout bound to [ChoiceViewModel], whose buttons open the app's notification
 * settings or decline.
 */
class BindingDialogFragment : BaseNavDialogFragment() {

    // The view model factory is supplied by the hosting activity.
    private val viewModel: ChoiceViewModel by viewModels {
        val owner = requireNotNull(activity as? ViewModelFactoryOwner)
        requireNotNull(owner.getViewModelFactory(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChoiceBarBinding.inflate(inflater, container, false).apply {
            setViewModel(this@BindingDialogFragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }.root
}

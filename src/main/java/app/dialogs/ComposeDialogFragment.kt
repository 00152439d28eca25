package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.permission.ChoiceViewModel
import app.permission.ui2.PermissionScreen
import app.theme.AppThemeDefault
import app.ui.base.BaseNavDialogFragment
import app.viewmodel.ViewModelFactoryOwner

/**
 * The notification permission screen of API level 33 and above (AppNavGraph's FifthScreenRoute):
 * [PermissionScreen] bound to [ChoiceViewModel], as [BindingDialogFragment] binds the choice bar
 * below 33.
 */
class ComposeDialogFragment : BaseNavDialogFragment() {

    // The view model factory is supplied by the hosting activity.
    private val viewModel: ChoiceViewModel by viewModels {
        val owner = requireNotNull(activity as? ViewModelFactoryOwner)
        requireNotNull(owner.getViewModelFactory(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppThemeDefault { PermissionScreen.permissionRoute(viewModel, Modifier) } }
        }
}

package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.pin.PinPromptViewModel
import app.theme.AppThemeDefault
import app.ui.base.BaseNavFragment
import app.viewmodel.ViewModelFactoryOwner
import ui.info.ErrorScreen

/**
 * The fragment destination of [app.navigation4.MainNavGraph]'s orders route: the
 * [PinPromptViewModel] that the investment flow builds for it (the one view model of that flow no
 * other route shows), shown by [ErrorScreen]. The route's string argument names the flow's node,
 * and the host activity hands out that node as the view model factory.
 */
class ComposeFragment : BaseNavFragment() {

    private val viewModel: PinPromptViewModel by viewModels {
        requireNotNull(requireNotNull(activity as? ViewModelFactoryOwner).factoryFor(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppThemeDefault { ErrorScreen(viewModel) } }
        }
}

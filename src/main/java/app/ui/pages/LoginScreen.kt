package app.ui.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.composables.SectionHeader
import app.content.ShowStateContent
import ui.viewmodel.LoginViewModel

/**
 * The screen of [LoginViewModel]: its state in the scaffold, with error events handed to the
 * view model.
 */
object LoginScreen {

    /**
     * State is collected only while the lifecycle is at least STARTED.
     */
    @Composable
    fun ShowScreen(
        viewModel: LoginViewModel,
        modifier: Modifier = Modifier,
    ) {
        val result = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
        AppScaffold(
            modifier = modifier,
        ) {
            ShowStateContent(result, Modifier.padding(it), viewModel::onAction, SectionHeader.DefaultSlots.slot())
        }
    }
}

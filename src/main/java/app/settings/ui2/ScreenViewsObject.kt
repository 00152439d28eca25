package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow.state.ResettableViewModel

/** Callers reach the functions of ScreenViews.kt through [ScreenViews]. */
internal object ScreenViews {
    @Composable
    fun Screen(viewModel: ResettableViewModel, modifier: Modifier = Modifier) =
        app.settings.ui2.Screen(viewModel, modifier)
}

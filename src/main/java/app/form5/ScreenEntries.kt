package app.form5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel10.AmountEntryPresenter
import app.viewmodel10.EventViewModel
import app.viewmodel10.FilterViewModel
import app.viewmodel10.FixedTermViewModel
import app.viewmodel10.StatefulViewModel
import app.viewmodel10.ToggleViewModel

/** The toggle screen of [TellaDex], under the name the navigation graph calls. */
object ToggleScreen {
    @Composable
    fun Content(viewModel: ToggleViewModel, modifier: Modifier = Modifier) =
        TellaDex.showScreen(viewModel, modifier)
}

/** The amount entry screen of [ScreenLayout], under the name the navigation graph calls. */
object AmountEntryScreen {
    @Composable
    fun Content(viewModel: AmountEntryPresenter, modifier: Modifier = Modifier) =
        ScreenLayout.screen(viewModel, modifier)
}

/** The fixed-term screen of [FormScreen], under the name the navigation graph calls. */
object FixedTermScreen {
    @Composable
    fun Content(viewModel: FixedTermViewModel, modifier: Modifier = Modifier) =
        FormScreen.formScreen(viewModel, modifier)
}

/** The form of the stateful view model, under the name the navigation graph calls. */
object StatefulScreen {
    @Composable
    fun Content(viewModel: StatefulViewModel, modifier: Modifier = Modifier) =
        FormScreen(viewModel = viewModel, modifier = modifier)
}

/** The list screen of [ItemListScreen], under the name the navigation graph calls. */
object FilterScreen {
    @Composable
    fun Content(viewModel: FilterViewModel, modifier: Modifier = Modifier) =
        ItemListScreen.ItemListScreen(viewModel, modifier)
}

/** The settings screen, under the name the navigation graph calls. */
object EventScreen {
    @Composable
    fun Content(viewModel: EventViewModel, modifier: Modifier = Modifier) =
        settingsScreen(viewModel, modifier)
}

package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selection2.SimpleSelectionViewModel
import app.ui8.DetailViewModel2
import app.ui8.DetailViewModel3
import app.ui8.ItemsViewModel
import app.ui8.ListViewModel
import app.ui8.RefreshViewModel2
import app.ui8.SelectionViewModel
import app.ui8.TextViewModel

/** Callers reach the functions of ContentPanels.kt through [ContentPanels]. */
object ContentPanels {
    @Composable
    fun renderStatePanel(viewModel: DetailViewModel3, modifier: Modifier) =
        app.settings.ui.renderStatePanel(viewModel, modifier)
}

/** Callers reach the functions of ContentScreen2.kt through [ContentScreen2]. */
internal object ContentScreen2 {
    @Composable
    fun ContentRoute(viewModel: DetailViewModel2, modifier: Modifier) =
        app.settings.ui.ContentRoute(viewModel, modifier)
}

/** Callers reach the functions of DetailPanels.kt through [DetailPanels]. */
object DetailPanels {
    @Composable
    fun renderDetail(viewModel: RefreshViewModel2, modifier: Modifier = Modifier) =
        app.settings.ui.renderDetail(viewModel, modifier)
}

/** Callers reach the functions of LegacySettingsScreen.kt through [LegacySettingsScreen]. */
internal object LegacySettingsScreen {
    @Composable
    fun bindScreen(viewModel: TextViewModel, modifier: Modifier = Modifier) = app.settings.ui.bindScreen(viewModel, modifier)
}

/** Callers reach the functions of ListScreens.kt through [ListScreens]. */
internal object ListScreens {
    @Composable
    fun ListScreen(viewModel: SimpleSelectionViewModel, modifier: Modifier = Modifier) =
        app.settings.ui.ListScreen(viewModel, modifier)
}

/** Callers reach the functions of OverviewPanels.kt through [OverviewPanels]. */
internal object OverviewPanels {
    @Composable
    fun renderOverview(viewModel: ListViewModel, modifier: Modifier = Modifier) =
        app.settings.ui.renderOverview(viewModel, modifier)
}

/** Callers reach the functions of SettingsScreen.kt through [SettingsScreen]. */
internal object SettingsScreen {
    @Composable
    fun bindScreen(model: ItemsViewModel, modifier: Modifier = Modifier) = app.settings.ui.bindScreen(model, modifier)
}

/** Callers reach the functions of TellaDex.kt through [TellaDex]. */
object TellaDex {
    @Composable
    fun ShowScreen(model: SelectionViewModel, modifier: Modifier = Modifier) =
        ShowPickerScreen(model, modifier)
}

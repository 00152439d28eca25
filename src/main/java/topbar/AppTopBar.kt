package topbar

import androidx.compose.runtime.Composable
import app.composables.NavigationIcon

/** The screen's top bar: [app.list3.showTopAppBar] under the name the settings screens use. */
@Composable
fun AppTopBar(
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    title: String? = null,
) = app.list3.showTopAppBar(navigationIcon = navigationIcon, title = title)

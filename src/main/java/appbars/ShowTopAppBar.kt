package appbars

import androidx.compose.runtime.Composable
import app.composables.NavigationIcon

/** [app.list3.showTopAppBar], for the screens that import it from this package. */
@Composable
fun showTopAppBar(
    navigationIcon: NavigationIcon = NavigationIcon.Empty,
    title: String? = null,
) = app.list3.showTopAppBar(navigationIcon = navigationIcon, title = title)

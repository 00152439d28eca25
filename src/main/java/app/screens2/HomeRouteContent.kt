package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.theme.AppThemeDefault

/**
 * Navigation content that shows the list route inside the app theme.
 */
fun HomeRouteContent(node: ScreenNode): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault(content = { ListRouteViewModelContent(node, entry)() })
}

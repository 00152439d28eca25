package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.theme.AppThemeDefault

/**
 * Content of a navigation destination: shows its screen inside the app theme and runs a
 * one-time effect when the destination is composed.
 *
 * @param k The [ScreenNode] handed to the screen.
 */
internal fun sessionRouteContent(
    k: ScreenNode,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    AppThemeDefault {
        QuinaryScreenContent(k, entry)
    }
    LaunchedEffect(true) {
        // Keyed on a constant, so tracking runs once when this destination enters composition, not
        // on every recomposition.
        QuinaryLaunchEffect()
    }
}

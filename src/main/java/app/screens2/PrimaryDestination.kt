/*
 * Draws the list route screen in the default app theme, and once per entry into composition runs
 * the list route effect.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.theme.AppThemeDefault

@Composable
fun PrimaryDestination(
    node: ScreenNode,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    AppThemeDefault {
        // ListRouteScreen returns something callable, which is invoked here at once so that its UI
        // is emitted inside the theme.
        ListRouteScreen(node, backStackEntry)()
    }

    LaunchedEffect(true) {
        // The effect gets the LaunchedEffect coroutine scope, so its work is cancelled when this
        // destination leaves composition.
        ListRouteEffect()(this)
    }
}

/*
 * Composable destination that draws FifthScreenInner in the default theme and runs
 * PrefetchCoroutine once per entry into composition.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.theme.AppThemeDefault

class EffectScaffoldDestination(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppThemeDefault {
            FifthScreenInner(screenNode, entry)
        }

        // Constant key: recompositions never restart it, and leaving composition cancels it.
        LaunchedEffect(true) {
            PrefetchCoroutine()
        }
    }
}

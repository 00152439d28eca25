/*
 * Renders the ScreenNode's content for a navigation back stack entry inside AppThemeDefault,
 * passing the node and entry straight to DestinationContent.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.theme.AppThemeDefault

class ContentDestination(
    private val node: ScreenNode
) {
    /**
     * The operator form lets an instance be called like a composable that takes an
     * AnimatedContentScope and a NavBackStackEntry.
     */
    @Composable
    operator fun invoke(
        animatedContent: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppThemeDefault {
            DestinationContent(
                node = node,
                backStackEntry = backStackEntry
            )
        }
    }
}

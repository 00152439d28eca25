/*
 * Shows an animated destination: it looks up a ScreenNode by the UUID argument, makes a
 * ReadingViewModel with that node as factory, and shows Host tagged with the route's full path. A
 * tracking call runs once per entry into composition.
 */
package app.navigation15

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import app.navigation13.NavDestinationUtils
import app.banking.session.ScreenNode
import app.settings.ui.Host
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.onboarding.kyc.KycForeignTransactionTracker
import app.ui8.ReadingViewModel
import java.util.UUID

/**
 * Content of the [AppNavGraph6.Route.NinthRoute] destination.
 */
internal class ThirdRouteAnimatedContent(private val screenNode: ScreenNode) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope, backStEntry: NavBackStackEntry) {

        AppThemeDefault {
            val creationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
            // Throws with a looked-up message when no store owner is provided.
            val owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
                ?: error(StringLookup.lookup(13560))
            val nodeId = backStEntry.arguments?.getString(StringLookup.lookup(13559))
            // The argument has to be a valid UUID string; otherwise parsing throws.
            val currentNode = NavDestinationUtils.findDestinationById(screenNode, UUID.fromString(nodeId))
            // With a null key the owner caches one model per class, so the factory is used only
            // the first time.
            val vm = androidx.lifecycle.viewmodel.compose.viewModel(
                ReadingViewModel::class, owner, null, currentNode, creationExtras)
            Host(vm, modifier = Modifier.testTag(AppNavGraph6.Route.NinthRoute.fullRoute))
            // Runs once when composed, not again on recomposition.
            LaunchedEffect(true) {
                KycForeignTransactionTracker.showScreen()
            }
        }
    }

}

/*
 * Adds two composable destinations to a navigation graph, each resolving its view-model factory
 * from a screen node by a UUID carried in the back-stack arguments. Both follow the same path
 * inside the default theme: they require a ViewModelStoreOwner, parse the id, look up the
 * destination, obtain the view model, and render a screen tagged with the route's full path for
 * tests. A separate effect in each records a screen view. Both routes share one sealed base, so
 * they use the same NavRoute first argument.
 */
package app.navigation21

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.dialog9.InfoScreen
import app.dialog9.PasswordScreen
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.composable
import app.onboarding2.LookupViewModel
import app.onboarding2.PaymentViewModel
import app.registration.tracking.UsernamePasswordFormTracker
import app.registration.tracking.UsernamePasswordSuccessTracker
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object ScreenGraphRegistrar {

    fun NavGraphBuilder.buildGraph(screenNode: ScreenNode) {

        composable(BaseRoute.FirstRoute) { navBackStackEntry: NavBackStackEntry ->
            AppThemeDefault {
                // checkNotNull throws IllegalStateException when the composition provides no
                // owner.
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.decode(0x3089) }

                // UUID.fromString throws when the argument is absent or is not a valid UUID
                // string, so this route has to be reached with that argument set.
                val id = UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.decode(0x3088)))
                // The destination found here also serves as the factory below, so it is what
                // builds the PaymentViewModel.
                val destination = NavDestinationUtils.findDestinationById(screenNode, id)
                // viewModel returns the instance already stored for this owner and class if one
                // exists, and the factory runs only on first creation.
                val paymentViewModel = viewModel<PaymentViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty
                )
                PasswordScreen(
                    viewModel = paymentViewModel,
                    modifier = Modifier.testTag(BaseRoute.FirstRoute.fullRoute)
                )
            }
            // Because the key is a constant, tracking runs once when this destination enters
            // composition and not on each recomposition. It sits outside the theme block.
            LaunchedEffect(true) {
                val usernamePasswordFormTracker = UsernamePasswordFormTracker.instance
                usernamePasswordFormTracker.trackScreenView()
            }
        }

        // Same steps as the first route, but with its own argument key and a LookupViewModel shown
        // in InfoScreen.
        composable(BaseRoute.SecondRoute) {
            AppThemeDefault {
                val viewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.decode(0x8CCC) }
                val id = UUID.fromString(it.arguments?.getString(StringLookup.decode(0x8CCB)))
                val destination = NavDestinationUtils.findDestinationById(screenNode, id)
                val lookupViewModel = viewModel<LookupViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = destination,
                    extras = CreationExtras.Empty
                )
                InfoScreen(
                    viewModel = lookupViewModel,
                    modifier = Modifier.testTag(BaseRoute.SecondRoute.fullRoute)
                )
            }
            // Records the success screen view once each time this destination enters composition.
            LaunchedEffect(true){
                val trackScreenView =
                    UsernamePasswordSuccessTracker.instance
                trackScreenView.trackScreenView()
            }
        }
    }

   /**
    * Both routes pass the same first NavRoute argument and differ only in their path.
    */
   sealed class BaseRoute(path: String) :
        NavRoute(StringLookup.decode(0xA9EB), path) {
        object FirstRoute : BaseRoute(StringLookup.decode(0x9EA0))

        object SecondRoute : BaseRoute(StringLookup.decode(0x9FE5))
    }
}

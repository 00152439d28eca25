/*
 * Supplies two composable screen contents that build a view model for a back-stack entry and show
 * a screen with it. Each lambda runs inside AppThemeDefault and requires a ViewModelStoreOwner in
 * composition. It parses the entry's id argument as a UUID and passes the screen node found for
 * that id through the current navigator to viewModel as the factory. The first content builds a
 * RequestViewModel and shows SignOutScreen, and the second builds a SyncViewModel and shows the
 * session prompt from PromptDialogs.
 */
package app.navigation26

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.LocalNavigator
import app.navigation13.NavDestinationUtils
import app.request.RequestViewModel
import app.request.SyncViewModel
import app.signout.PromptDialogs
import app.signout.SignOutScreen
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

object ScreenComposables {

    /** The two contents under the names [ScreenNavGraph] registers them by. */
    object DefaultContentProvider {
        /**
         * Both accessors return the single lambda instance held by the object's property, so
         * repeated calls hand back the same value.
         */
        fun primaryContent() = animatedContentLambda

        fun secondaryContent() = popupLambda
    }

    val animatedContentLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            AppThemeDefault {
                val creationCallback = LocalNavigator.current
                // checkNotNull throws IllegalStateException with the looked-up message when no
                // owner is provided, so this content must be composed under a ViewModelStoreOwner.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(30167)
                }
                // The factory is the screen node registered under the entry's id argument
                val factory = NavDestinationUtils.findDestinationById(
                    creationCallback,
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(30166)))
                )

                // With a null key the instance is stored under a key derived from its class, so
                // recomposition with the same owner reuses the stored view model and the factory
                // is only asked for the first one.
                val viewModel = viewModel(
                    RequestViewModel::class,
                    viewModelStoreOwner,
                    null,
                    factory,
                    CreationExtras.Empty
                )
                SignOutScreen(viewModel, modifier = Modifier.testTag(SectionHeader.ScreenBTag.fullRoute))
            }
        }

    val popupLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            AppThemeDefault {
                val creationCallback = LocalNavigator.current
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    StringLookup.get(4998)
                }
                // The factory is the screen node registered under the entry's id argument
                val factory = NavDestinationUtils.findDestinationById(
                    creationCallback,
                    UUID.fromString(backStackEntry.arguments?.getString(StringLookup.get(4997)))
                )

                val viewModel = viewModel(
                    SyncViewModel::class,
                    viewModelStoreOwner,
                    null,
                    factory,
                    CreationExtras.Empty
                )
                PromptDialogs.showSessionPrompt(viewModel, modifier = Modifier.testTag(ModelLoader.SettingsTestTags.fullRoute))
            }
        }
}

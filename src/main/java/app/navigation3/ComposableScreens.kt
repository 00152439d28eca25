/*
 * Declares four navigation screen bodies that each take a NavBackStackEntry. Each body reads a
 * UUID string from the entry's arguments and looks up the matching destination through
 * LocalNavigator. It passes that destination to viewModel() as the factory, so the ViewModel is
 * created or reused in the current LocalViewModelStoreOwner. The ViewModel drives a test-tagged
 * screen composable, and a one-time LaunchedEffect makes a tracking or navigation call.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.accounts.MainScreen
import app.accounts2.AccountsViewModel
import app.analytics.account2.AccountInfoTracker
import app.analytics.savings.SavingsGoalTracker
import app.banking.session.LocalNavigator
import app.navigation13.findDestinationById
import app.savings.SavingsViewModel
import app.session3.SessionViewModel
import app.strings.StringLookup
import app.testtags.ScreenTags.FirstScreenTags
import app.testtags.ScreenTags.FourthScreenTags
import app.testtags.ScreenTags.SecondScreenTags
import app.testtags.ScreenTags.ThirdScreenTags
import app.theme.AppThemeDefault
import app.transaction.analytics.CarouselTracker
import app.transactiondetails.TransactionDetailsNavigation
import app.ui.account.AccountScreen
import app.ui.accounts.showAccountScreen
import app.ui.grid.Screen
import app.viewmodel7.DialogViewModel
import java.util.UUID

object ComposableScreens {

    val screenA: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppThemeDefault {
            val destinations = LocalNavigator.current
            val creationExtras: CreationExtras = CreationExtras.Empty
            // Fails with an IllegalStateException carrying a looked-up message when no owner is
            // provided, because viewModel() needs a store to keep the instance across
            // recompositions.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                StringLookup.lookup(37520)
            )
            // The argument must parse as a UUID, or UUID.fromString throws
            // IllegalArgumentException. The destination found here also serves as the ViewModel
            // factory below.
            val currentNode = destinations.findDestinationById(
                UUID.fromString(it.arguments?.getString(StringLookup.lookup(37519)))
            )
            // Because key is null, the store holds one AccountsViewModel per owner. A later call
            // for the same class and owner returns the stored instance and does not use the
            // factory.
            val accountsViewModel: AccountsViewModel = viewModel(
                modelClass = AccountsViewModel::class,
                viewModelStoreOwner = viewModelStoreOwner,
                extras = creationExtras,
                factory = currentNode,
                key = null
            )
            MainScreen(
                modifier = Modifier.testTag(FourthScreenTags.screenTag.tagName()),
                viewModel = accountsViewModel,
            )
            // Keyed on a constant, so the call runs once when this body enters composition, not on
            // each recomposition, and is cancelled if the body leaves first.
            LaunchedEffect(true) {
                CarouselTracker.trackScreenView()
            }
        }
    }

    val screenB: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppThemeDefault {
            val destinations = LocalNavigator.current
            val creationExtras: CreationExtras = CreationExtras.Empty
            val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                StringLookup.lookup(13052)
            )
            val currentNode = destinations.findDestinationById(
                UUID.fromString(it.arguments?.getString(
                    StringLookup.lookup(13051)
                ))
            )
            val sessionViewModel: SessionViewModel = viewModel(
                modelClass = SessionViewModel::class,
                viewModelStoreOwner = viewModelStoreOwner,
                extras = creationExtras,
                factory = currentNode,
                key = null
            )
            AccountScreen(
                viewModel = sessionViewModel,
                modifier = Modifier.testTag(ThirdScreenTags.screenTag.tagName()),
            )
            // Starts once, after the first composition of this body is applied, so AccountScreen
            // has already been emitted when the navigation call runs.
            LaunchedEffect(true) {
                TransactionDetailsNavigation.navigate()
            }
        }
    }

    val screenC: @Composable (NavBackStackEntry) -> Unit = {
        AppThemeDefault {
            val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
                StringLookup.lookup(42477)
            )
            val creationExtras: CreationExtras = CreationExtras.Empty
            val navigator = LocalNavigator.current
            val currentNode = navigator.findDestinationById(
                UUID.fromString(it.arguments?.getString(StringLookup.lookup(42476)))
            )

            val viewModel: DialogViewModel = viewModel(
                modelClass = DialogViewModel::class,
                viewModelStoreOwner = viewModelStoreOwner,
                extras = creationExtras,
                factory = currentNode,
                key = null
            )
            showAccountScreen(
                viewModel = viewModel,
                modifier = Modifier.testTag(FirstScreenTags.screenTag.tagName())
            )
        }
        LaunchedEffect(true) {
            // The effect wrapping this call sits outside AppThemeDefault, at the level of the
            // whole body, but it still starts only once when the body first composes.
            AccountInfoTracker.trackScreen()
        }
    }

    /**
     * Resolves the navigator, the owner and the ViewModel before AppThemeDefault, so only the
     * screen and its effect run inside the theme.
     */
    val screenD: @Composable (NavBackStackEntry) -> Unit = {
        val navigator = LocalNavigator.current
        val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
            StringLookup.lookup(13885)
        )
        val creationExtras: CreationExtras = CreationExtras.Empty
        val currentNode = navigator.findDestinationById(
            UUID.fromString(it.arguments?.getString(StringLookup.lookup(13884)))
        )
        val viewModel: SavingsViewModel = viewModel(
            modelClass = SavingsViewModel::class,
            viewModelStoreOwner = viewModelStoreOwner,
            extras = creationExtras,
            key = null,
            factory = currentNode
        )

        AppThemeDefault {
            Screen(
                viewModel = viewModel,
                modifier = Modifier.testTag(SecondScreenTags.screenTag.tagName()),
            )
            LaunchedEffect(true) {
                // The account check is evaluated when the effect starts. Since the key never
                // changes, a later change to viewModel.account is not reported: if account is null
                // at launch, false is sent and nothing more.
                SavingsGoalTracker.trackScreen(viewModel.account != null)
            }
        }
    }

}

/*
 * Registers six navigation destinations on a NavGraphBuilder, each showing a themed screen
 * composable bound to a view model built by a factory that the given ScreenNode returns. Routes
 * come from the sealed Screen objects, and addComposable ties each route to its content lambda.
 * Inside that lambda, the view model is fetched from the current LocalViewModelStoreOwner, so the
 * factory runs only when that owner has no instance of the class yet. The detail and settings
 * destinations also log questionnaire introduction and conclusion events when they are first
 * composed.
 */
package app.navigation12

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.account2.ConfirmViewModel
import app.account2.DetailViewModel
import app.account2.FeedbackViewModel
import app.account2.InfoStepViewModel
import app.account2.ResultsViewModel
import app.account2.StepViewModel
import app.banking.session.ScreenNode
import app.compose.screens.ActionScreen
import app.compose.screens.ContentScreen
import app.compose.screens.DetailScreen
import app.compose.screens.ErrorContent
import app.compose.screens.ScreenContent
import app.compose.screens.SelectionScreen
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.strings.StringLookup
import app.theme.AppThemeDefault
import questionnaire.investment.QuestionnaireEvents
import java.util.UUID

object AppNavGraph {

	/**
	 * Every route passes the same lookup result as NavRoute's first argument and its own string as
	 * the second; being sealed, only the six nested objects below exist.
	 */
	sealed class Screen(route: String) : NavRoute(StringLookup.get(22605), route) {
		
		object SettingsScreen : Screen(StringLookup.get(18469))
		
		object ProfileScreen : Screen(StringLookup.get(12762))
		
		object HomeScreen : Screen(StringLookup.get(12719))
		
		object DetailScreen : Screen(StringLookup.get(12714))
		
		object SearchScreen : Screen(StringLookup.get(12686))
		
		object LoginScreen : Screen(StringLookup.get(12669))
	}
	
	// Each screen gets a view model whose factory is looked up on the node by the id in the entry's arguments.
	fun NavGraphBuilder.addDestinations(node: ScreenNode) {
		
		// The UUID comes from a nullable argument read, so UUID.fromString throws if the argument
		// is missing or is not a valid UUID string; each route must supply it.
		addComposable(Screen.DetailScreen) { entry ->
			AppThemeDefault {
				// checkNotNull throws IllegalStateException with the looked-up message when no
				// store owner is in the composition; otherwise viewModel returns the instance that
				// owner already keeps for this class, across recompositions, and uses the factory
				// only the first time.
				DetailScreen(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = ResultsViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(42804)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(42803))))),
					modifier = Modifier.testTag(Screen.DetailScreen.fullRoute)
				)
			}
			// A constant key means the block runs once when this destination enters composition
			// and is not relaunched on recomposition; it runs again only if the destination leaves
			// and re-enters composition.
			LaunchedEffect(true) {
				QuestionnaireEvents.logIntroduction()
			}
		}
		
		// Same pattern as above: ScreenContent with InfoStepViewModel, with the test tag set to
		// this route's fullRoute.
		addComposable(Screen.SearchScreen) { entry ->
			AppThemeDefault {
				ScreenContent(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = InfoStepViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(20922)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(20921))))),
					modifier = Modifier.testTag(Screen.SearchScreen.fullRoute)
				)
			}
		}
		
		// ContentScreen paired with StepViewModel, with the factory resolved from this entry's
		// UUID argument.
		addComposable(Screen.HomeScreen) { entry ->
			AppThemeDefault {
				ContentScreen(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = StepViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(51815)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(51814))))),
					modifier = Modifier.testTag(Screen.HomeScreen.fullRoute)
				)
			}
		}
		
		// ErrorContent paired with ConfirmViewModel.
		addComposable(Screen.LoginScreen) { entry ->
			AppThemeDefault {
				ErrorContent(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = ConfirmViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(23107)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(23106))))),
					modifier = Modifier.testTag(Screen.LoginScreen.fullRoute)
				)
			}
		}
		
		// SelectionScreen paired with FeedbackViewModel.
		addComposable(Screen.ProfileScreen) { entry ->
			AppThemeDefault {
				SelectionScreen(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = FeedbackViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(52738)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(52737))))),
					modifier = Modifier.testTag(Screen.ProfileScreen.fullRoute)
				)
			}
		}
		
		// ActionScreen paired with DetailViewModel; this destination records the conclusion event
		// that closes the introduction logged by the detail destination.
		addComposable(Screen.SettingsScreen) { entry ->
			AppThemeDefault {
				ActionScreen(
					viewModel = viewModel(
						extras = CreationExtras.Empty,
						modelClass = DetailViewModel::class,
						viewModelStoreOwner =
					checkNotNull(LocalViewModelStoreOwner.current) {StringLookup.get(31132)},
						factory = node.findDestinationById(UUID.fromString(entry.arguments?.getString(StringLookup.get(31131))))),
					modifier = Modifier.testTag(Screen.SettingsScreen.fullRoute)
				)
			}
			// Runs once on entering composition, like the introduction effect above.
			LaunchedEffect(true) {
				QuestionnaireEvents.logConclusion()
			}
		}
	}
}

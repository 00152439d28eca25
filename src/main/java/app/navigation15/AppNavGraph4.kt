/*
 * Registers two composable screens on a navigation graph. Each screen finds a screen node in the
 * root tree by a UUID taken from its back stack entry's arguments, and that node is the factory
 * for the screen's view model. The second route renders a DetailViewModel through
 * SecondaryFlowStateHost, and the first route renders a ResultViewModel through FlowStateHost.
 * Both screens are wrapped in the default theme and tagged with their route.
 */
package app.navigation15

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposable
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.viewmodel9.DetailViewModel
import app.viewmodel9.ResultViewModel
import app.compose.FlowStateHost
import app.compose.SecondaryFlowStateHost
import java.util.UUID

object AppNavGraph4 {
	fun addDestinations(
		navGraphBuilder: NavGraphBuilder,
		rootNode: ScreenNode,
	) {
		navGraphBuilder.addComposable(
			route = Route.SecondRoute,
		) { navBackStackEntry ->
			AppThemeDefault {
				// checkNotNull throws IllegalStateException with the decoded message when the
				// composition provides no view model store owner.
				val owner = checkNotNull(LocalViewModelStoreOwner.current) {
					StringLookup.decode(9486)
				}
				// The node addressed by the entry's id argument serves as the view model factory
				val factory = NavDestinationUtils.findNode(
					rootNode,
					UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.decode(9485))),
				)
				// With a null key the store looks the instance up by class, so recompositions
				// reuse it. A missing or malformed argument string makes UUID.fromString throw
				// before this point.
				val viewModel = viewModel<DetailViewModel>(
					viewModelStoreOwner = owner,
					key = null,
					factory = factory,
					extras = CreationExtras.Empty,
				)
				// Tagging with fullRoute lets UI tests find this host by the route it was
				// registered under.
				SecondaryFlowStateHost(
					viewModel,
					Modifier.testTag(
						tag = Route.SecondRoute.fullRoute,
					),
				)
			}
		}

		navGraphBuilder.addComposable(
			route = Route.FirstRoute,
		) { navBackStackEntry ->
			AppThemeDefault {
				val owner = checkNotNull(LocalViewModelStoreOwner.current) {
					StringLookup.decode(42074)
				}
				// The node addressed by the entry's id argument serves as the view model factory
				val factory = NavDestinationUtils.findNode(
					rootNode,
					UUID.fromString(navBackStackEntry.arguments?.getString(StringLookup.decode(42073))),
				)
				// This uses the same class-keyed lookup as the detail screen, so one
				// ResultViewModel exists per owner.
				val viewModel = viewModel<ResultViewModel>(
					viewModelStoreOwner = owner,
					key = null,
					factory = factory,
					extras = CreationExtras.Empty,
				)
				FlowStateHost(
					viewModel,
					Modifier.testTag(
						tag = Route.FirstRoute.fullRoute,
					),
				)
			}
		}
	}

	/**
	 * Every subclass passes the same first NavRoute argument and its own path, and overrides
	 * toString separately from that path.
	 */
	sealed class Route(
		path: String,
	) : NavRoute(StringLookup.decode(1080), path) {
		data object FirstRoute : Route(StringLookup.decode(33356)) {
			override fun toString(): String = StringLookup.decode(33357)
		}

		data object SecondRoute : Route(StringLookup.decode(33326)) {
			override fun toString(): String = StringLookup.decode(33327)
		}
	}
}

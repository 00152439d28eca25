/*
 * Combines a Compose NavHost and a fragment container under one NavHostController, built with a
 * fragment-transaction navigator and a dialog navigator. A destination listener copies the current
 * navigator name and route into Compose state. The navigator name picks which layer is visible
 * through a 200 ms cross-fade, and the route drives fragment removal, the title and back handling.
 * When the caption's flow emits a view model, the header wires it to the controller and shows
 * bottom navigation. Back presses on certain routes either open a confirm dialog whose confirm
 * calls resetHost, or switch to the account overview tab.
 */
package app.binding.adapters

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import navigation2.BottomNavigation
import app.button.TaggedItem
import app.nav.graph3.DestinationGraph
import dialogs.AlertDialogContent
import app.ui.util.FragmentHost
import graph.NavGraphSetup
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.emptyFlow
import app.navigation3.AppNavGraph
import app.navigation3.SettingsNavGraph
import app.navigation.base.DialogNavigator
import app.navigation.base.TransactionFragmentNavigator
import events.NavigationEventSource as Caption
import app.screens2.RouteRegistrar
import routes.RouteKeys
import scaffold.ScreenScaffold
import scaffold.ScreenTitle
import app.navigation26.AppNavGraph as ScreenNavGraph
import app.banking.session.ScreenNode
import app.strings.StringIds
import app.strings.StringLookup
import app.data2.Tab
import app.ui.theme.StatusBarStyler

@Composable
fun AccountNavHost(
    manager: FragmentManager,
    screen: ScreenNode,
    caption: Caption?,
    modifier: Modifier = Modifier,
    isNavigationLocked: () -> Boolean = { false },
    onControllerReady: (NavHostController) -> Unit
) {
    val context = LocalContext.current
    // The container id is saved across recreation, and both the navigator and FragmentHost's
    // idGenerator read this same value, so transactions are committed into the container
    // FragmentHost creates.
    val fragmentId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    val navController = rememberNavController(
        TransactionFragmentNavigator(context, manager, fragmentId.intValue),
        DialogNavigator(context, manager)
    )

    // The current destination is null until the graph is set, so the looked-up fallback string
    // stands in until the listener first fires.
    var navigatorName by remember { mutableStateOf(navController.currentDestination?.navigatorName ?: StringLookup.get(4075)) }
    var route by remember { mutableStateOf(navController.currentDestination?.route ?: StringLookup.get(4075)) }

    // Keyed on navController, so the listener is added once per controller and removed on dispose;
    // without the removal it would keep writing this state after the host leaves composition.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            navigatorName = destination.navigatorName
            // A destination without a route gets a different looked-up fallback than the initial
            // one.
            route = destination.route ?: StringLookup.get(26809)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // With a null caption the empty flow keeps this state null. The header then draws nothing, and
    // back presses that call onOtherBack do nothing.
    val viewModelState = (caption?.getNavigationEvents() ?: emptyFlow()).collectAsStateWithLifecycle(null)

    ScreenScaffold(
        header = {
            val viewModel = viewModelState.value
            if (viewModel != null) {
                // Runs whenever the header recomposes with a view model present;
                // LocalViewModelStoreOwner must be non-null here or the !! throws.
                viewModel.setNavController(navController)
                viewModel.attachToOwner(LocalViewModelStoreOwner.current!!)
                val tab by viewModel.events.collectAsStateWithLifecycle(Tab.ACCOUNT_OVERVIEW)
                // viewModel is non-null only after caption's flow emitted, so caption is non-null
                // at this point.
                val cornerRadius = caption!!.viewModel.messageCount.collectAsStateWithLifecycle().value
                StatusBarStyler.applyStatusBarAppearance()
                BottomNavigation(
                    result = cornerRadius,
                    selectedTab = tab,
                    modifier = Modifier.semantics {
                        // Index 1 places the bottom navigation after the two content layers, which
                        // use -1, in accessibility traversal.
                        isTraversalGroup = true
                        traversalIndex = 1f
                    },
                    onTabSelected = viewModel::navigate
                )
            }
        },
        modifier = modifier,
        body = { scope ->
            val showFragments = rememberSaveable { mutableStateOf(false) }
            val showDialog = remember { mutableStateOf(false) }

            LaunchedEffect(navigatorName) {
                when (navigatorName) {
                    // Only these two looked-up names change the layer; any other navigator name
                    // leaves it as it was. When showFragments turns true, alpha animates from 0 to
                    // 1. The NavHost draws at 1 - alpha, so at alpha 0.25 the NavHost is at 0.75
                    // and the fragment layer at 0.25.
                    StringLookup.get(37048) -> showFragments.value = false
                    StringLookup.get(37049) -> showFragments.value = true
                }
            }

            // Cross-fades between the compose NavHost and the fragment host.
            val alpha by animateFloatAsState(
                targetValue = if (showFragments.value) 1.0f else 0.0f,
                animationSpec = tween(200),
                label = StringLookup.get(26915)
            )

            NavHost(
                navController = navController,
                startDestination = RouteKeys.PRE_BANKING.route,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { this.alpha = 1.0f - alpha }
                    .semantics {
                        // Both content layers share index -1, so they are read before the bottom
                        // navigation.
                        isTraversalGroup = true
                        traversalIndex = -1f
                    },
                builder = { NavGraphSetup.addRoutes(this, screen) }
            )

            ScreenTitle(scope, route, Modifier.graphicsLayer { this.alpha = alpha }) {
                // removeFragment is true while the route contains the first screen's URL route.
                // Its onAttach commits pending transactions only when all three hold: the fragment
                // layer is shown, the navigator is attached, and isNavigationLocked returns false.
                // Otherwise the transactions stay pending.
                FragmentHost(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics {
                            isTraversalGroup = true
                            traversalIndex = -1f
                        },
                    idGenerator = { fragmentId.intValue },
                    visible = showFragments.value,
                    removeFragment = route.contains(ScreenNavGraph.ScreenRoute.FirstScreenRoute.toUrlRoute()),
                    onAttach = { _, _ ->
                        val navigator = navController.navigatorProvider.getNavigator(StringLookup.get(4077)) as TransactionFragmentNavigator
                        if (showFragments.value && navigator.isAttached && !isNavigationLocked()) {
                            navigator.commitPendingTransactions()
                        }
                    }
                )
            }

            val key = navController.currentBackStackEntry?.destination?.route

            BackHandlerForRoute(
                route = key,
                onPrimaryBack = { showDialog.value = true },
                onOtherBack = { viewModelState.value?.navigate(Tab.ACCOUNT_OVERVIEW) }
            )

            LaunchedEffect(navController) { onControllerReady(navController) }

            if (showDialog.value) {
                // Dismissing and the negative button only close the dialog. Confirm also calls
                // resetHost, but does so only when a view model has been emitted.
                AlertDialogContent(
                    onDismissRequest = { showDialog.value = false },
                    title = stringResource(StringIds.backDialogTitle),
                    message = stringResource(StringIds.backDialogMessage),
                    positive = TaggedItem(stringResource(StringIds.backDialogConfirm)) {
                        showDialog.value = false
                        viewModelState.value?.resetHost()
                    },
                    negative = TaggedItem(stringResource(StringIds.backDialogDismiss)) {
                        showDialog.value = false
                    }
                )
            }
        })
}

/**
 * The handler is enabled only when the route equals one of the four listed routes. For a null or
 * other route it is disabled, and back goes to the next registered dispatcher callback.
 */
@Composable
private fun BackHandlerForRoute(route: String?, onPrimaryBack: () -> Unit, onOtherBack: () -> Unit) {
    val handledRoutes = persistentListOf(AppNavGraph.Route.PrimaryRoute.route,
        DestinationGraph.Route.StartRoute.route,
        SettingsNavGraph.SettingsRouteBase.SettingsRoute.route,
        RouteRegistrar.Route.Destinations.route)
    BackHandler(enabled = handledRoutes.any { it == route }) {
        // The primary route asks for confirmation through onPrimaryBack, and the other three call
        // onOtherBack. Since enabled already requires a match, no other branch can run.
        when (route) {
            AppNavGraph.Route.PrimaryRoute.route -> onPrimaryBack()
            DestinationGraph.Route.StartRoute.route, SettingsNavGraph.SettingsRouteBase.SettingsRoute.route, RouteRegistrar.Route.Destinations.route -> onOtherBack()
        }
    }
}

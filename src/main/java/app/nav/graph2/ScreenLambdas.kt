/*
 * Supplies the composable content for eight navigation destinations, each a lambda run inside
 * AnimatedContentScope with the current NavBackStackEntry. Every lambda follows the same path:
 * take the navigator and view-model store owner from composition locals, parse a UUID from a back
 * stack argument, look up the matching destination node, and pass that node as the factory for a
 * typed view model. That view model drives a screen wrapped in AppThemeDefault and tagged for
 * tests with a route's fullRoute. A one-shot LaunchedEffect then reports a flag or a screen view
 * to a tracking object.
 */
package app.nav.graph2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.LocalNavigator
import app.dialogs4.ActionSection
import app.dialogs4.AmountScreen
import app.dialogs4.DetailsSection
import app.dialogs4.OptionListScreen
import app.dialogs4.OptionsScreen
import app.dialogs4.PromptDialog
import app.dialogs4.PromptScreen
import app.dialogs4.SettingsScreen
import app.fixedterm.tracking.AmountScreenTracker
import app.fixedterm.tracking.EmailConfirmationTracker
import app.fixedterm.tracking.InterestPayoutTracker
import app.fixedterm.tracking.SourceSelectionTracker
import app.fixedterm.tracking.SuccessScreenTracker
import app.fixedterm.tracking.SuccessScreenTracking
import app.fixedterm.tracking.TermRateTracker
import app.fixedterm.tracking.TermRateTracking
import app.navigation13.NavDestinationUtils
import app.planner.ConfirmDialogModel
import app.planner.EditorDialogModel
import app.planner.ItemEditor
import app.planner.OptionPicker
import app.planner.PresetViewModel
import app.planner.ScheduleEditor
import app.planner.ScreenPresenter
import app.planner.SummaryModel
import app.nav.graph2.NavGraphRoutes.Route
import app.strings.StringLookup
import app.theme.AppThemeDefault
import java.util.UUID

/**
 * Content lambdas for nav graph 2 screens.
 * Each variable holds an AnimatedContent content lambda for one destination.
 */
object ScreenLambdas {

    /**
     * The owner check comes first. With no LocalViewModelStoreOwner in composition, checkNotNull
     * throws IllegalStateException and builds its message from StringLookup only on that failure.
     * The scope UUID comes from a string argument of the entry, and a missing or malformed value
     * makes UUID.fromString throw, so this destination must be reached with that argument set.
     * With key null, the store keys the EditorDialogModel by class, so recompositions get the same
     * instance instead of building another through the factory.
     */
    val firstScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52236) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52235)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val editorDialogModel = viewModel<EditorDialogModel>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            // The test tag is the full route string of SearchRoute, so UI tests find this prompt
            // by that route.
            PromptDialog.ShowPrompt(
                viewModel = editorDialogModel,
                modifier = Modifier.testTag(Route.SearchRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // Because the key is the constant true, the effect starts once when the destination
            // enters composition and is not relaunched on recomposition. The tracker gets enabled
            // as it was at that moment, and later changes to it are not reported.
            EmailConfirmationTracker.setChildMode(isChildMode = editorDialogModel.enabled)
        }
    }

    /**
     * Uses the same resolution sequence as firstScreen, with its own argument and message lookup
     * ids, and produces an OptionPicker that PromptScreen renders.
     */
    val secondScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52262) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52261)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val presenterModel = viewModel<OptionPicker>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            // The picker is passed as picker rather than viewModel, and the tag comes from
            // ProfileRoute.
            PromptScreen(
                picker = presenterModel,
                modifier = Modifier.testTag(Route.ProfileRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // Runs once per entry into composition, and SourceSelectionTracker receives the
            // picker's enabled flag as read at launch.
            SourceSelectionTracker.setChildMode(isChildMode = presenterModel.enabled)
        }
    }

    /**
     * Resolves a ScreenPresenter from the destination node found by the parsed scope UUID, failing
     * fast if the owner is absent or the argument cannot be parsed.
     */
    val thirdScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52280) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52279)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val settingsModel = viewModel<ScreenPresenter>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            SettingsScreen.showSettings(
                viewModel = settingsModel,
                modifier = Modifier.testTag(Route.DetailRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // TermRateTracking takes isChildFlow rather than isChildMode, and the value comes from
            // isActive, not enabled; it is read once when the effect launches.
            TermRateTracking.setChildMode(isChildFlow = settingsModel.isActive)
        }
    }

    /**
     * Builds pickerModel outside the theme and a second ItemEditor inside it. Only pickerModel
     * feeds the tracker, and only contentModel feeds the screen.
     */
    val fourthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52303) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52302)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val pickerModel = viewModel<ItemEditor>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            // The themed content resolves its own view model from the back stack entry
            val contentNavigator = LocalNavigator.current
            // Uses its own lookup id for the failure message, and reads whatever owner
            // LocalViewModelStoreOwner provides inside AppThemeDefault.
            val contentStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52594) }
            // Parsed from the same back stack entry using a different argument id. If it names the
            // same destination node and the owner is unchanged, the null key and matching class
            // make viewModel return the stored ItemEditor instead of creating one.
            val contentScopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52593)))
            val contentScopeNode = NavDestinationUtils.findDestinationById(contentNavigator, contentScopeId)
            val contentModel = viewModel<ItemEditor>(
                viewModelStoreOwner = contentStoreOwner,
                key = null,
                extras = CreationExtras.Empty,
                factory = contentScopeNode
            )
            OptionListScreen.ShowOptionList(
                viewModel = contentModel,
                modifier = Modifier.testTag(Route.SettingsRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // The tracker reads pickerModel, the instance resolved outside the theme, once at
            // launch.
            InterestPayoutTracker.setChildMode(isChildMode = pickerModel.enabled)
        }
    }

    /**
     * Resolves the same way as the other destinations, yielding a ScheduleEditor for AmountScreen.
     */
    val fifthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52178) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52177)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val scheduleModel = viewModel<ScheduleEditor>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            AmountScreen(
                screen = scheduleModel,
                modifier = Modifier.testTag(Route.HomeRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // Unlike the other destinations, the flag sent to AmountScreenTracker is showDetails,
            // read once when the effect starts.
            AmountScreenTracker.setChildMode(isChildMode = scheduleModel.showDetails)
        }
    }

    /**
     * Resolves a SummaryModel from the destination node; an absent owner or an unparsable scope
     * argument aborts composition with an exception.
     */
    val sixthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52195) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52194)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val summaryModel = viewModel<SummaryModel>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            DetailsSection.Details(
                viewModel = summaryModel,
                modifier = Modifier.testTag(Route.LoginRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // This destination records a screen view instead of setting a child mode. The constant
            // key limits it to one call per entry into composition, not one per recomposition.
            TermRateTracker.trackScreenView()
        }
    }

    /**
     * Resolves a PresetViewModel through the node found for the parsed scope UUID.
     */
    val seventhScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52217) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52216)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val presetModel = viewModel<PresetViewModel>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            OptionsScreen.ShowOptions(
                viewModel = presetModel,
                modifier = Modifier.testTag(Route.HelpRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // SuccessScreenTracking takes isChildFlow, set from the model's isEnabled at launch.
            SuccessScreenTracking.setChildMode(isChildFlow = presetModel.isEnabled)
        }
    }

    /**
     * Resolves a ConfirmDialogModel the same way, with the found node serving as its factory.
     */
    val eighthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val navigator = LocalNavigator.current
        val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { StringLookup.get(52230) }
        val scopeId = UUID.fromString(backStack.arguments?.getString(StringLookup.get(52229)))
        val scopeNode = NavDestinationUtils.findDestinationById(navigator, scopeId)
        val actionModel = viewModel<ConfirmDialogModel>(
            viewModelStoreOwner = vmStoreOwner,
            key = null,
            extras = CreationExtras.Empty,
            factory = scopeNode
        )

        AppThemeDefault {
            // ActionSection takes the view model as model and is tagged with AboutRoute's full
            // route.
            ActionSection(
                model = actionModel,
                modifier = Modifier.testTag(Route.AboutRoute.fullRoute),
            )
        }

        LaunchedEffect(true) {
            // SuccessScreenTracker is a different object from the SuccessScreenTracking used by
            // seventhScreen; it receives enabled once per entry into composition.
            SuccessScreenTracker.setChildMode(isChildMode = actionModel.enabled)
        }
    }

}

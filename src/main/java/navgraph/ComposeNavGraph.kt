/*
 * Registers four Compose navigation destinations on a NavGraphBuilder. Each entry wraps its screen
 * in a theme, gets its view model from a factory that the ScreenNode finds by a UUID read from the
 * back-stack entry's arguments, tags the screen with the destination's full route for tests, and
 * reports the screen to a tracker. The Destination sealed class supplies the routes. Only
 * MandateConfirmation carries typed arguments, which its entry decodes from JSON before building
 * the screen.
 */
package navgraph

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.auth.EmandateDialogViewModel
import app.auth.EmandateViewModel
import app.auth.ProfileViewModel
import app.auth.WebLoginViewModel
import app.debt.Claim
import app.debt.SepaDirectDebitAccount
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import navigation.addComposable
import navigation.findDestinationById
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.account9.ConfirmContent
import app.account9.ScheduleContent
import app.account9.SummaryScreen
import app.account9.ViewModelScreen
import api.client.core.LocalDateTimeSerializer
import app.banking.session.ScreenNode
import app.strings.StringLookup
import app.theme.AppTheme
import app.theme.AppThemeDefault
import app.tracing.ConfirmationScreenTracker
import app.tracing.FailureScreenTracker
import app.tracing.ReviewScreenTracker
import app.tracing.SuccessScreenTracker

object ComposeNavGraph {

    /** [register] with the graph builder as first argument. */
    fun addDestinations(builder: NavGraphBuilder, navigator: ScreenNode) = builder.register(navigator)

    /**
     * Adds the destinations in this order: success, failure, mandate confirmation, review. Every
     * entry reads the UUID key and owner error text from StringLookup with its own ids, so a
     * change to one entry does not reach the others.
     */
    fun NavGraphBuilder.register(navigator: ScreenNode) {
        // The success entry is the only one that uses AppTheme. All the other entries use
        // AppThemeDefault.
        addComposable(this, Destination.SuccessDestination) {
            AppTheme {
                // This needs a ViewModelStoreOwner in the composition, or it throws
                // IllegalStateException. The arguments must hold a UUID string under the looked-up
                // key, because UUID.fromString throws on a missing or malformed value. The factory
                // receives no creation extras.
                val viewModel: ProfileViewModel = viewModel(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(43214)),
                    factory = navigator.findDestinationById(UUID.fromString(it.arguments?.getString(StringLookup.lookup(43213)))),
                    extras = CreationExtras.Empty
                )
                ScheduleContent(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destination.SuccessDestination.fullRoute)
                )
            }
            // The key is a constant, so the report runs when the entry enters composition and is
            // not repeated on recomposition. It sits outside the theme block and does not depend
            // on the view model.
            LaunchedEffect(true) {
                SuccessScreenTracker.reportScreen()
            }
        }

        // The failure entry follows the same pattern as the success entry, with a different view
        // model, screen and tracker.
        addComposable(this, Destination.FailureDestination) {
            AppThemeDefault {
                val viewModel: EmandateViewModel = viewModel(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(28671)),
                    factory = navigator.findDestinationById(UUID.fromString(it.arguments?.getString(StringLookup.lookup(28670)))),
                    extras = CreationExtras.Empty
                )
                ViewModelScreen(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destination.FailureDestination.fullRoute)
                )
            }
            LaunchedEffect(true) {
                FailureScreenTracker.reportScreen()
            }
        }

        // This is the only entry that passes an argument class to addComposable.
        addComposable(
            navGraphBuilder = this,
            destination = Destination.MandateConfirmation,
            navArgument = Destination.MandateConfirmation.MandateConfirmationArgs::class
        ) {
            // Arguments are stored as JSON under the args class's simple name
            val args = it.arguments?.let { bundle ->
                bundle.getString(Destination.MandateConfirmation.MandateConfirmationArgs::class.simpleName)
                    ?.let { str ->
                        Json.decodeFromString(Destination.MandateConfirmation.MandateConfirmationArgs.serializer(), str)
                    }
                    ?: throw IllegalArgumentException(StringLookup.lookup(4342) + Destination.MandateConfirmation.MandateConfirmationArgs::class.simpleName)
            }
            // The args value is null only when the bundle itself is null. A bundle that lacks the
            // key has already thrown IllegalArgumentException, with the class's simple name
            // appended to the message.
            requireNotNull(args) { StringLookup.lookup(4343) }

            AppThemeDefault {
                // The view model is still found through the UUID argument, separately from the
                // decoded JSON args.
                val viewModel: WebLoginViewModel = viewModel(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(52961)),
                    factory = navigator.findDestinationById(UUID.fromString(it.arguments?.getString(StringLookup.lookup(52960)))),
                    extras = CreationExtras.Empty
                )
                // The screen gets the claim, the selected account and the confirmation time
                // straight from the decoded args.
                SummaryScreen(
                    viewModel = viewModel,
                    claim = args.emandateInfo,
                    bankAccount = args.selectedAccount,
                    timestamp = args.confirmationDateTime,
                    modifier = Modifier.testTag(Destination.MandateConfirmation.fullRoute)
                )
            }
            LaunchedEffect(true) {
                ConfirmationScreenTracker.reportScreen()
            }
        }

        // The review entry builds ConfirmContent with an EmandateDialogViewModel.
        addComposable(this, Destination.ReviewDestination) {
            AppThemeDefault {
                val viewModel: EmandateDialogViewModel = viewModel(
                    viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(StringLookup.lookup(25184)),
                    factory = navigator.findDestinationById(UUID.fromString(it.arguments?.getString(StringLookup.lookup(25183)))),
                    extras = CreationExtras.Empty
                )
                ConfirmContent(
                    viewModel = viewModel,
                    modifier = Modifier.testTag(Destination.ReviewDestination.fullRoute)
                )
            }
            LaunchedEffect(true) {
                ReviewScreenTracker.reportScreen()
            }
        }
    }

    /**
     * All destinations share one base segment from StringLookup and differ only by suffix. The
     * same fullRoute also serves as each screen's test tag.
     */
    sealed class Destination(suffix: String) : NavRoute(StringLookup.lookup(3712), suffix) {
        data object ReviewDestination : Destination(StringLookup.lookup(19106))
        data object SuccessDestination : Destination(StringLookup.lookup(19120))
        data object FailureDestination : Destination(StringLookup.lookup(19147))
        data object MandateConfirmation : Destination(StringLookup.lookup(19273)) {
            /**
             * Claim and SepaDirectDebitAccount must be serializable for this class to compile.
             * LocalDateTime needs the custom serializer because kotlinx.serialization has no
             * built-in one for java.time types.
             */
            @Serializable
            data class MandateConfirmationArgs(
                val emandateInfo: Claim,
                val selectedAccount: SepaDirectDebitAccount,
                @Serializable(with = LocalDateTimeSerializer::class)
                val confirmationDateTime: LocalDateTime
            ) : NavArgumentBase
        }
    }
}

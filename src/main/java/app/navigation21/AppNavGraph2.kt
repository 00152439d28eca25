/*
 * Registers four Compose destinations on a navigation graph and declares the routes they answer
 * to. Each destination follows the same path: it wraps its content in the default theme, requires
 * a ViewModelStoreOwner, and reads a UUID string from the back stack arguments. It resolves that
 * id through the ScreenNode and passes the result as the factory for the screen's model, then
 * draws the screen tagged with the route's full route. Two routes also decode a JSON argument
 * object from the bundle and copy its fields into the model before the screen reads it. A
 * keyed-once effect then calls a tracker.
 */
package app.navigation21

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.dialog9.ColorPickerScreen
import app.dialog9.WelcomeScreen
import app.navigation.base.NavArgumentBase
import app.navigation.base.NavRoute
import app.navigation13.addComposable
import app.navigation13.findDestinationById
import app.onboarding2.ColorPickerPresenter
import app.onboarding2.WelcomeViewModel
import app.preview.FormScreen
import app.preview.ModelPickerScreen
import app.registration.tracking.DigipassSuccessTracker
import app.registration.tracking.DigipassTypeTracker
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.tokenentry.TokenEntryConfirmationTracker
import app.tokenentry.TokenEntrySerialTracker
import auth.Attestation
import auth.Color2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import ui.form2.CreatorFormModel
import ui.form2.EditorFormModel
import java.util.UUID

object AppNavGraph2 {
  /**
   * Each addComposable call adds one destination to the builder. The node is captured by all four
   * content lambdas, so destination lookup happens at composition time, not at registration.
   */
  fun registerRoutes(builder: NavGraphBuilder, node: ScreenNode) {
    builder.addComposable(OverviewRoute) {
      AppThemeDefault {
        // The model is scoped to the current store owner. Composing outside one fails here with a
        // lookup message instead of later inside viewModel().
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
          StringLookup.lookup(48167)
        }
        // The argument string is parsed with UUID.fromString, so it must hold a valid UUID. A
        // malformed value throws IllegalArgumentException during composition.
        val scopeNavId = it.arguments?.getString(StringLookup.lookup(48166)).let { navId ->
          node.findDestinationById(UUID.fromString(navId))
        }
        // CreationExtras.Empty means the factory gets no SavedStateHandle or other defaults; it
        // must build the model from what the found destination holds.
        val viewModel = viewModel<ColorPickerPresenter>(viewModelStoreOwner = viewModelStoreOwner, factory = scopeNavId, extras = CreationExtras.Empty)
        ColorPickerScreen(
          viewModel,
          Modifier.testTag(OverviewRoute.fullRoute)
        )
      }
      // A constant key starts the effect once when the destination enters composition and not
      // again on recomposition. It sits outside the theme wrapper, so it runs alongside the screen
      // content.
      LaunchedEffect(true) {
        DigipassSuccessTracker.showDigipassSuccess()
      }
    }

    builder.addComposable(DigipassRoute, DigipassRoute.DigipassArgs::class) {
      AppThemeDefault {
        // Missing arguments and a missing serialized entry fail with different messages
        val args = requireNotNull(it.arguments?.let { bundle ->
          bundle.getString(DigipassRoute.DigipassArgs::class.simpleName)?.let { json ->
            Json.decodeFromString(DigipassRoute.DigipassArgs.serializer(), json)
          } ?: throw IllegalArgumentException(StringLookup.lookup(24669) + DigipassRoute.DigipassArgs::class.simpleName)
        }) {
          StringLookup.lookup(24672)
        }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
          StringLookup.lookup(24671)
        }
        val scopeNavId = it.arguments?.getString(StringLookup.lookup(24670)).let { navId ->
          node.findDestinationById(UUID.fromString(navId))
        }
        val viewModel = viewModel<CreatorFormModel>(viewModelStoreOwner = viewModelStoreOwner, factory = scopeNavId, extras = CreationExtras.Empty)
        // This assignment is in the composable body, so it runs again on every recomposition and
        // overwrites any change the model made to the field.
        viewModel.model = args.digipassType
        ModelPickerScreen(
          viewModel,
          Modifier.testTag(DigipassRoute.fullRoute)
        )
      }
      LaunchedEffect(true) {
        TokenEntrySerialTracker.clear()
      }
    }

    // Works like DigipassRoute, but its argument object carries two fields, so the editor model is
    // seeded with both a type and a draft.
    builder.addComposable(DigipassChallengeRoute, DigipassChallengeRoute.DigipassChallengeArgs::class) {
      AppThemeDefault {
        val args = requireNotNull(it.arguments?.let { bundle ->
          bundle.getString(DigipassChallengeRoute.DigipassChallengeArgs::class.simpleName)?.let { json ->
            Json.decodeFromString(DigipassChallengeRoute.DigipassChallengeArgs.serializer(), json)
          } ?: throw IllegalArgumentException(StringLookup.lookup(52928) + DigipassChallengeRoute.DigipassChallengeArgs::class.simpleName)
        }) {
          StringLookup.lookup(52931)
        }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
          StringLookup.lookup(52930)
        }
        val scopeNavId = it.arguments?.getString(StringLookup.lookup(52929)).let { navId ->
          node.findDestinationById(UUID.fromString(navId))
        }
        val viewModel = viewModel<EditorFormModel>(viewModelStoreOwner = viewModelStoreOwner, factory = scopeNavId, extras = CreationExtras.Empty)
        viewModel.model = args.digipassType
        // Both fields are set before FormScreen is called, so the screen's first composition
        // already sees the decoded values.
        viewModel.draft = args.digipassChallenge
        FormScreen(
          viewModel,
          Modifier.testTag(DigipassChallengeRoute.fullRoute)
        )
      }
      LaunchedEffect(true) {
        TokenEntryConfirmationTracker.clear()
      }
    }

    builder.addComposable(SettingsRoute) {
      AppThemeDefault {
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
          StringLookup.lookup(28732)
        }
        val scopeNavId = it.arguments?.getString(StringLookup.lookup(28731)).let { navId ->
          node.findDestinationById(UUID.fromString(navId))
        }
        val viewModel = viewModel<WelcomeViewModel>(viewModelStoreOwner = viewModelStoreOwner, factory = scopeNavId, extras = CreationExtras.Empty)
        WelcomeScreen(
          viewModel,
          Modifier.testTag(SettingsRoute.fullRoute)
        )
      }
      LaunchedEffect(true) {
        DigipassTypeTracker.showDigipassType()
      }
    }

  }

  /**
   * Because the class is sealed, the routes nested here are the only subclasses. They all share
   * the same first NavRoute argument and differ only in path.
   */
  sealed class Route(path: String) : NavRoute(StringLookup.lookup(24781), path)

  object SettingsRoute : Route(StringLookup.lookup(19089))

  object DigipassRoute : Route(StringLookup.lookup(19073)) {
    /**
     * The serializer() generated by this annotation is what the DigipassRoute destination uses to
     * turn the bundled JSON back into this class.
     */
    @Serializable
    data class DigipassArgs(
      val digipassType: Color2
    ) : NavArgumentBase
  }

  object DigipassChallengeRoute : Route(StringLookup.lookup(19044)) {
    /**
     * Both fields must be serializable types for the generated serializer to compile. Decoding
     * fails if the JSON lacks either one.
     */
    @Serializable
    data class DigipassChallengeArgs(
      val digipassType: Color2,
      val digipassChallenge: Attestation
    ) : NavArgumentBase
  }

  object OverviewRoute : Route(StringLookup.lookup(19102))

}

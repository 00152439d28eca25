/*
 * Registers a detail destination in a navigation graph. For each entry, it reads a UUID argument,
 * finds the matching ScreenNode under the given root, and uses that node to build the
 * InputViewModel that FormScreen displays. The Route hierarchy defines the destination, and
 * HomeRoute gets value-like equality.
 */
package app.navigation15

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.addComposeNavGraph
import app.onboarding.FisSecurityQuestionScreen
import app.panel.InputViewModel
import app.theme.AppThemeDefault
import app.ui.screen.FormScreen
import app.strings.bk_2
import java.util.UUID

public object DetailNavGraph {
 public fun addDetailScreen(builder: NavGraphBuilder, node: ScreenNode) {
  builder.addComposeNavGraph(DetailNavGraph.Route.HomeRoute) { entry ->
   AppThemeDefault {
    val extras: CreationExtras = CreationExtras.Empty
    // Throws IllegalStateException when no ViewModelStoreOwner is present in the composition.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { bk_2.a(40594) }
    val uuidString: String? = entry.arguments?.getString(bk_2.a(40593))
    // UUID.fromString throws on a null or malformed argument, so every entry must carry a valid
    // id.
    val uuid: UUID = UUID.fromString(uuidString)
    // Returns null when no node under the root has this id.
    val findDestinationById: ScreenNode? = NavDestinationUtils.findDestinationById(node, uuid)
    // The found node serves as the view model factory
    val viewModel: InputViewModel = viewModel(InputViewModel::class, owner, null, findDestinationById, extras)
    FormScreen(viewModel = viewModel, modifier = Modifier.testTag(DetailNavGraph.Route.HomeRoute.fullRoute))
    // Keyed on a constant, so tracking runs once when the screen enters composition, not on
    // recomposition.
    LaunchedEffect(true) {
     FisSecurityQuestionScreen.trackScreenView()
    }
   }
  }
 }

 public sealed class Route private constructor(route: String) : NavRoute(bk_2.a(37616), route) {
  public object HomeRoute : DetailNavGraph.Route(bk_2.a(9638)) {
   override fun equals(other: Any?): Boolean {
    if (this === other) {
     return true
    }
    if (other !is HomeRoute) {
     return false
    }
    return true
   }

   /**
    * A fixed hash stays consistent with equals, which treats any HomeRoute as equal.
    */
   override fun hashCode(): Int = -30783250

   override fun toString(): String = bk_2.a(9639)
  }
 }
}

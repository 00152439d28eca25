/*
 * Shows a contactless payment banner inside the default app theme for one navigation back stack
 * entry. It finds a destination in the screen node by the UUID in the entry's arguments and uses
 * it as the factory for a PaymentViewModel from the current view model store owner. It then sets
 * the view model's contactless type from JSON in the same arguments and passes the view model to
 * showBanner. A success event is logged when the route enters composition.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.banking.session.ScreenNode
import app.cardmanagement.CardContactlessSuccessTracker
import app.navigation13.NavDestinationUtils
import app.payment.ui.showBanner
import app.screens2.RouteRegistrar.Route.Destinations.ContactlessRoute.ContactlessTypeArgs
import app.theme.AppThemeDefault
import app.strings.bk_2
import java.util.UUID
import kotlinx.serialization.json.Json
import payment.contactless.PaymentViewModel

internal class DetailRouteContent(
    private val screenNode: ScreenNode
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AppThemeDefault {
            // Throws IllegalStateException when the composition provides no ViewModelStoreOwner,
            // before any lookup happens.
            val viewModelStore = checkNotNull(LocalViewModelStoreOwner.current) {
                bk_2.a(3672)
            }
            // The UUID string read from the arguments must be present and well formed, because
            // UUID.fromString throws otherwise and the route fails here.
            val destinationEntity = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(bk_2.a(3673)))
            )
            // The destination acts as the ViewModelProvider.Factory and is used only when the
            // store holds no PaymentViewModel yet, so recomposition returns the stored instance.
            val viewModel = viewModel<PaymentViewModel>(
                viewModelStoreOwner = viewModelStore,
                key = null,
                factory = destinationEntity,
                extras = CreationExtras.Empty
            )
            // The route arguments carry a JSON-encoded ContactlessTypeArgs stored under its simple class name.
            viewModel.contactlessType = (
                entry.arguments
                    ?.let {
                        // requireNotNull throws IllegalArgumentException with the key name
                        // appended, while the trailing !! only fails when the entry has no
                        // arguments bundle at all.
                        val contactlessTypeArgs = requireNotNull(it.getString(ContactlessTypeArgs::class.simpleName)) {
                            bk_2.a(3674) + ContactlessTypeArgs::class.simpleName
                        }
                        val contactlessTypeArgsParse =
                            Json.decodeFromString(ContactlessTypeArgs.serializer(), contactlessTypeArgs)
                        contactlessTypeArgsParse.cardContactlessType
                    }!!
            )
            // With the same owner, the same class and a null key, this second lookup returns the
            // same stored PaymentViewModel whose contactlessType was just set, so the banner reads
            // that value.
            val viewModelStoreBanner = checkNotNull(LocalViewModelStoreOwner.current) {
                bk_2.a(3672)
            }
            val destinationEntityBanner = NavDestinationUtils.findDestinationById(
                screenNode,
                UUID.fromString(entry.arguments?.getString(bk_2.a(3673)))
            )
            val viewModelBanner = viewModel<PaymentViewModel>(
                viewModelStoreOwner = viewModelStoreBanner,
                key = null,
                factory = destinationEntityBanner,
                extras = CreationExtras.Empty
            )

            showBanner(viewModelBanner,
                modifier = Modifier.testTag(RouteRegistrar.Route.Destinations.ContactlessRoute.fullRoute),
            )
        }

        // The constant key runs the effect once each time this route enters composition, not on
        // every recomposition, and it sits outside the theme block.
        LaunchedEffect(true) {
            CardContactlessSuccessTracker.logContactlessSuccess()
        }
    }
}

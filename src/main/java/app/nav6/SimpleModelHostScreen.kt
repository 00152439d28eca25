/*
 * Builds one screen that makes a RefreshViewModel2 and hands URI opening and item display to a
 * PermissionRationalePresenter held for the screen's life. Attaching runs base setup, registers
 * the screen with that presenter, binds FourteenthRoute behind a route-match guard and navigates
 * to it when a nav controller is available.
 */
package app.nav6

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation13.navigateTo
import app.navigation14.ScreenArgs
import app.navigation15.AppNavGraph6
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.telladex.HostContract
import app.screens3.BaseScreen
import app.ui8.RefreshViewModel2
import java.net.URI

class SimpleModelHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host, RefreshViewModel2.Host {
    /**
     * True is passed unless destination is Instruction.ClearInstruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // A request for RefreshViewModel2 or any supertype, ViewModel too, returns a
        // RefreshViewModel2; other classes go to BaseScreen.
        return (if (c.isAssignableFrom(RefreshViewModel2::class.java)) {

            RefreshViewModel2(this, dispatcher, RedirectUriBuilder(activity))

        } else super.create(c)) as T
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Placed after super.attach so registration sees the base setup.
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.FourteenthRoute
        // The guard reads navController via the property reference when it runs.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // If navControllerOrNull is null the bound route is left and nothing navigates.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(this, resumeRoute)
        }
    }

    override fun openUri(uri: URI?) {
        // The uri is forwarded even when null.
        uriHandler.openUri(uri)
    }

    override fun showItems(
        itemId: Int,
        items: List<PartnerGateItem>,
        info: ScreenInfoHelper.ScreenInfo,
        other: List<MetadataPolicy>?
    ) {
        uriHandler.showItems(itemId, items, info, other)
    }

    fun registerListener(screen: ScreenNode) {
        uriHandler.attach(screen)
    }


}

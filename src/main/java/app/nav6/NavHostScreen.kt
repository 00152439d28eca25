/*
 * Hosts a screen that creates RefreshViewModel on request. On attach it registers itself with a
 * PermissionRationalePresenter, guards TenthRoute and navigates there when a nav controller
 * exists. URI opening and item display are forwarded unchanged to that presenter.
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
import app.ui8.RefreshViewModel
import java.net.URI

class NavHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host,
    RefreshViewModel.Host {
    /**
     * The flag is true for every destination except ClearInstruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields a
        // RefreshViewModel; any other class goes to the base factory.
        return (if (c.isAssignableFrom(RefreshViewModel::class.java)) {

            RefreshViewModel(this, dispatcher, factory = RedirectUriBuilder(activity))

        } else super.create(c)) as T
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.TenthRoute
        // The method reference defers reading navController until the guard is evaluated.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // If no controller is available yet, navigation is skipped but the guard stays bound.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(this, resumeRoute)
        }
    }

    override fun openUri(uri: URI?) {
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

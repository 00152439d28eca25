/*
 * Builds one screen that makes an ItemsViewModel and hands URI opening and item display to a
 * PermissionRationalePresenter. On attach it runs base setup, registers itself with that
 * presenter, binds SixteenthRoute behind a route-match guard, then navigates there if a nav
 * controller exists.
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
import app.ui8.ItemsViewModel
import java.net.URI

class DetailHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host,
    ItemsViewModel.ItemsHost {
    /**
     * The flag is true for every destination except Instruction.ClearInstruction and is fixed for
     * this screen's life.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields an
        // ItemsViewModel; other classes go to BaseScreen.
        return (if (c.isAssignableFrom(ItemsViewModel::class.java)) {
            ItemsViewModel(this, dispatcher, RedirectUriBuilder(activity))
        } else super.create(c)) as T
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.SixteenthRoute
        // The guard keeps a reference to the navController property, so the controller is read
        // when the guard runs, not here.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // With no controller, the route stays bound but this call navigates nowhere.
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

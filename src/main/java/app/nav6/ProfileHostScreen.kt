/*
 * Builds one screen that makes a ListViewModel and hands URI opening and item display to a single
 * PermissionRationalePresenter. On attach it completes base setup, registers itself with the
 * presenter, binds FifteenthRoute behind a route-match guard, then navigates to that route if a
 * nav controller exists.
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
import app.ui8.ListViewModel
import java.net.URI

class ProfileHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host,
    ListViewModel.ListHost {
    /**
     * Passes true for all destinations except Instruction.ClearInstruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // Matches ListViewModel and its supertypes, so a plain ViewModel request also returns a
        // ListViewModel; all else goes to BaseScreen.
        return (if (c.isAssignableFrom(ListViewModel::class.java)) {

            ListViewModel(this, dispatcher, redirectUriBuilder = RedirectUriBuilder(activity))

        } else super.create(c)) as T
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Follows super.attach so the presenter is given a fully attached screen.
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.FifteenthRoute
        // navController is read only when the guard runs, through the property reference.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // No controller means no navigation now, though the route remains bound.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(this, resumeRoute)
        }
    }

    override fun openUri(uri: URI?) {
        // Null uri values are forwarded without a check.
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

/*
 * Builds one screen that makes a ToggleViewModel and hands URI opening and item display to a
 * PermissionRationalePresenter built once per instance. Attaching runs base setup, then registers
 * this screen with the presenter, binds EleventhRoute behind a route-match guard and navigates to
 * it when a nav controller exists.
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
import app.ui8.ToggleViewModel
import java.net.URI

class ModelHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host,
    ToggleViewModel.Host {
    /**
     * The boolean is false only when destination is Instruction.ClearInstruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // Matches ToggleViewModel or any supertype, ViewModel included; everything else is made by
        // BaseScreen.
        return (if (c.isAssignableFrom(ToggleViewModel::class.java)) {

            ToggleViewModel(this, dispatcher, RedirectUriBuilder(activity))

        } else super.create(c)) as T
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Runs after super.attach, so the presenter receives a screen whose base setup is done.
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.EleventhRoute
        // navController is read via the property reference when the guard runs.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // A null controller skips navigation, leaving the route bound.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(this, resumeRoute)
        }
    }

    override fun openUri(uri: URI?) {
        // A null uri is passed through unchanged.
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

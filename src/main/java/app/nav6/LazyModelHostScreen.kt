/*
 * Hosts a screen that builds DetailViewModel3 and DetailViewModel2 on request and moves between
 * their routes. On attach it registers itself with a PermissionRationalePresenter, guards
 * TwelfthRoute and navigates there. When a DetailViewModel2 attaches it moves on to
 * ThirteenthRoute, and any destroyed model pops the back stack. Both models share one lazily built
 * SectionProvider, while URI opening and item display go straight to the presenter.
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
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flows4.SectionProvider
import app.instruction.Instruction
import app.navigation13.navigateTo
import app.navigation14.ScreenArgs
import app.navigation15.AppNavGraph6
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.telladex.HostContract
import app.screens3.BaseScreen
import app.ui8.DetailViewModel2
import app.ui8.DetailViewModel3
import java.net.URI

class LazyModelHostScreen(
    private val activity: Activity,
    private val destination: Instruction,
    private val dispatcher: CacheRecord.ActionUiState,
    args: ScreenArgs
) : BaseScreen(args),
    BackHandler by BackPressHandler(),
    HostContract.Host,
    DetailViewModel3.Host,
    DetailViewModel2.Host {
    /**
     * The flag is true for every destination except ClearInstruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        PermissionRationalePresenter.Config.defaults()
    )
    /**
     * Built only on first access, when the first detail model is created; dispatcher.screen must
     * be a Screen.Notice by then or the cast throws ClassCastException.
     */
    private val lazyState: Lazy<SectionProvider> = lazy {
        SectionProvider(
            map = (dispatcher.screen as Screen.Notice)
                .valueLabels
                .toMap()
        )
    }

    private val lazyStateValue by lazyState
    /**
     * Applies to every destroyed model; does nothing while no nav controller exists.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T =
        when {
            // isAssignableFrom also matches supertypes: asking for ViewModel itself yields a
            // DetailViewModel3 because this branch is checked first.
            c.isAssignableFrom(DetailViewModel3::class.java) -> {
                DetailViewModel3(this, dispatcher, RedirectUriBuilder(activity), lazyStateValue)
            }

            c.isAssignableFrom(DetailViewModel2::class.java) -> {
                // Receives only the secondary section of the same provider instance
                // DetailViewModel3 gets.
                DetailViewModel2(this, dispatcher, RedirectUriBuilder(activity), lazyStateValue.secondarySection)
            }

            else -> super.create(c)
        } as T

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerListener(this)

        val resumeRoute = AppNavGraph6.Route.TwelfthRoute
        // The method reference defers reading navController until the guard runs.
        bindAction(resumeRoute, NavigationGuard.RouteMatchGuard(this::navController))

        // Without a controller, navigation is skipped but the guard stays bound.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(
                this,
                resumeRoute
            )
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

    override fun onAttach(model: ViewModel) {

        // Only DetailViewModel2 triggers navigation; other models are ignored.
        when (model) {
            is DetailViewModel2 -> {

                navControllerOrNull?.let { navController ->
                    navController.navigateTo(
                        this,
                        AppNavGraph6.Route.ThirteenthRoute
                    )
                }
            }
        }
    }


}

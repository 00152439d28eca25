/*
 * Runs a card capture flow with four view models. create builds each with this screen as host and
 * the shared ActionUiState, onAttach(ViewModel) moves navigation to the screen that matches an
 * attaching view model, and onViewModelDestroyed pops the back stack. The host-level onAttach
 * binds the PermissionRationalePresenter that receives URI and permission callbacks, then guards
 * and opens ThirdScreen as the start.
 */
package app.screens3

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.capture.CardAdjustViewModel
import app.capture.CardFlowViewModel
import app.capture.CardSettingsViewModel
import app.capture.DocumentViewModel
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.AppNavGraph5
import app.screen.ScreenInfo
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringLookup
import onboarding.RegistrationStep
import java.net.URI

class SettingsScreen(
    private val activity: Activity,
    private val config: Instruction,
    private val flowConfig: CacheRecord.ActionUiState,
    navConfig: NavigationConfig
) : BaseScreen(navConfig),
    BackHandler by BackPressHandler(),
    ScreenInfoHelper.Listener,
    CardAdjustViewModel.Host,
    CardFlowViewModel.Host,
    CardSettingsViewModel.Host,
    DocumentViewModel.Host {

    /**
     * The first argument is false only when config is an Instruction.ClearInstruction.
     */
    private val uriRouter = PermissionRationalePresenter(
        config !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.defaultStyle()
    )

    override fun onUriReceived(uri: URI?) {
        uriRouter.onUriReceived(uri)
    }

    /**
     * Any destroyed view model pops one back-stack entry, whatever its type; nothing happens when
     * there is no nav controller.
     */
    override fun onViewModelDestroyed(screen: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: List<*>,
        request: ScreenInfo,
        results: List<*>?
    ) {
        uriRouter.onPermissionsResult(requestCode, permissions, request, results)
    }

    // Shared by the card settings and document steps
    private val registrationStep: RegistrationStep by lazy { RegistrationStep() }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first matching branch wins, and isAssignableFrom also matches supertypes, so a
        // request for ViewModel::class.java gets a CardAdjustViewModel. Each branch builds a new
        // RedirectUriBuilder except CardFlowViewModel's, which takes none.
        when {
            modelClass.isAssignableFrom(CardAdjustViewModel::class.java) -> {
                val uriBuilder = RedirectUriBuilder(activity)
                @Suppress("UNCHECKED_CAST")
                return CardAdjustViewModel(this, flowConfig, uriBuilder) as T
            }

            modelClass.isAssignableFrom(CardFlowViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return CardFlowViewModel(this, flowConfig) as T
            }

            modelClass.isAssignableFrom(CardSettingsViewModel::class.java) -> {
                val uriBuilder = RedirectUriBuilder(activity)
                // registrationStep is created on the first of these two requests, and that same
                // instance is then reused for the other.
                @Suppress("UNCHECKED_CAST")
                return CardSettingsViewModel(this, flowConfig, registrationStep, uriBuilder) as T
            }

            modelClass.isAssignableFrom(DocumentViewModel::class.java) -> {
                val uriBuilder = RedirectUriBuilder(activity)
                @Suppress("UNCHECKED_CAST")
                return DocumentViewModel(this, flowConfig, registrationStep, uriBuilder) as T
            }
        }
        return super.create(modelClass) as T
    }

    fun bindEvents(screen: ScreenNode) {
        uriRouter.attach(screen)
    }

    override fun onAttach(host: NavigationHost?) {
        super.onAttach(host)
        bindEvents(this)
        val route = AppNavGraph5.Screen.ThirdScreen
        this.attachAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        navControllerOrNull?.navigateTo(this, route)
    }

    /**
     * Maps an attaching view model to its destination; for example, a CardSettingsViewModel opens
     * FourthScreen. Every other type throws IllegalStateException from error, even without a nav
     * controller, with a looked-up message followed by the view model.
     */
    override fun onAttach(screen: ViewModel) {
        when (screen) {
            is CardAdjustViewModel -> {
                navControllerOrNull?.navigateTo(this, AppNavGraph5.Screen.FirstScreen)
            }

            is CardSettingsViewModel -> {
                navControllerOrNull?.navigateTo(this, AppNavGraph5.Screen.FourthScreen)
            }

            is CardFlowViewModel -> {
                navControllerOrNull?.navigateTo(this, AppNavGraph5.Screen.SecondScreen)
            }

            else -> error(StringLookup.lookup(909) + screen)
        }
    }
}

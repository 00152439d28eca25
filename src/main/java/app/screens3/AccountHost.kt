/*
 * Runs a screen flow that opens on one of two list routes and shows web pages in nested dialogs.
 * Back-press callbacks and route bindings go to a private BackPressHandler. Deep links and state
 * restoration go to a PermissionRationalePresenter, which attach links to this host. The inherited
 * create builds the panel and toggle view models, and both call back through this host. The flag
 * stored by setFlagEnabled is read only when a ToggleViewModel is created, so it must be set
 * before then to take effect.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.consent.Screen as ConsentState
import app.data2.Destination
import app.deeplink.DeepLinkViewModel
import app.dialog5.RedirectUriBuilder
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow5.getUri
import app.flow9.resolveAgainst
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationConfig
import app.navigation15.ListDestinations
import app.panel.PanelViewModel
import app.panel.ToggleViewModel
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import java.net.URI

class AccountHost(
    private val activity: Activity,
    private val target: Instruction,
    private val launcher: CacheRecord.ActionUiState,
    store: NavigationConfig
) : BaseScreen(store),
    DeepLinkViewModel.BaseHost,
    BackHandler, ToggleViewModel.ViewActions,
    PanelViewModel.PanelCallbacks,
    FileChooserDelegate.ExitCallback {
    /**
     * The first argument is true for any instruction except ClearInstruction.
     */
    private val linkRouter =
        PermissionRationalePresenter(
            target !is Instruction.ClearInstruction,
            PermissionRationalePresenter.DialogStyle.defaultStyle()
        )
    private val backCallbacks = BackPressHandler()

    private val browserLazy = lazy { RedirectUriBuilder(activity) }
    /**
     * Stays null until setFlagEnabled runs, so a toggle model created earlier gets a null
     * initialFlag.
     */
    private var flagEnabled: Boolean? = null
    private val browser by browserLazy
    /**
     * Built once, on the first showDetails call, from a looked-up string passed through the
     * redirect builder; later calls reuse the same URI.
     */
    private val helpUri: URI by lazy {
        browser.buildUri(
            StringLookup.a(
                42589
            )
        )
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun bindDestination(route: NavRoute, callback: BackCallback) {
        backCallbacks.registerAction(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        linkRouter.handleDeepLink(uri)
    }

    override fun restoreState(
        amount: Int,
        savedStates: List<Destination>,
        screen: ScreenInfoHelper.ScreenInfo,
        activeScreens: List<ScreenNode>?
    ) {
        linkRouter.restoreState(amount, savedStates, screen, activeScreens)
    }

    /**
     * Matching uses isAssignableFrom, so asking for a supertype of either model also returns that
     * model; any other class goes to the base factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(PanelViewModel::class.java) -> {
                PanelViewModel(
                    this,
                    launcher
                )
            }

            modelClass.isAssignableFrom(ToggleViewModel::class.java) -> {
                ToggleViewModel(
                    this,
                    launcher,
                    initialFlag = flagEnabled
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        attachListener(this)
        // The cast throws ClassCastException unless the launcher's current state is Welcome;
        // askWelcomeGiftQuestion true picks the detail route, false the item route.
        val route = if ((launcher.current() as ConsentState.Welcome).askWelcomeGiftQuestion) {
            ListDestinations.ListRoute.ListDetailRoute
        } else {
            ListDestinations.ListRoute.ListItemRoute
        }
        // The guard gets a lambda, so navController is read when the guard runs. Without a
        // controller, the route is still bound but nothing is navigated to.
        bindDestination(route, NavigationGuard.RouteMatchGuard({ this.navController }))
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, route) }
    }

    override fun setFlagEnabled(enabled: Boolean) {
        flagEnabled = enabled
        // Returns to the item route and clears the stack; with no controller, only the flag
        // changes.
        navControllerOrNull?.let { NavigationUtils.navigateAndClear(it,
            this,
            ListDestinations.ListRoute.ListItemRoute
        ) }
    }

    fun attachListener(screen: ScreenNode) {
        linkRouter.attach(screen)
    }

    override fun onExit() {
    }

    /**
     * Opens the help URI in a nested dialog with a close-styled button whose action is Back; this
     * host gets the exit callback.
     */
    override fun showDetails() {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    helpUri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.dialogContainer,
                        ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE),
                        ToolbarAction.Back
                    ),
                    exitCallback = this
                ),
                LayoutIds3.dialogContainer
            )
        )
    }

    /**
     * Uses the same dialog as showDetails, except the URI is the welcome state's url formatted
     * with urlFormat and resolved against the primary endpoint, and the action is Close. The
     * Welcome cast has the same requirement as in attach.
     */
    override fun dismiss() {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    activity.getUri(
                        StringIds.urlFormat,
                        (launcher.current() as ConsentState.Welcome).url
                    ).resolveAgainst(Endpoints.instance.primaryUri),
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.dialogContainer,
                        ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE),
                        ToolbarAction.Close
                    ),
                    exitCallback = this
                ),
                LayoutIds3.dialogContainer
            )
        )
    }
}

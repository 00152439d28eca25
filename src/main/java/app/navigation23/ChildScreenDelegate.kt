/*
 * Runs a child screen that hosts the avatar and login view models, creates them as their factory
 * and routes their outcomes. attach binds this node to its presenter, guards SecondRoute's back
 * press and navigates there. navigateTo(provider) stores the provider's client id and kind and
 * adds a file chooser child, so LoginViewModel can only be created after that call. Each exit sets
 * pendingResult before detach so the parent can read it in onChildDismissed, while navigation
 * failures go to the listener instead.
 */
package app.navigation23

import model3.AccountEvent
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.oauth.ApiResult
import app.oauth.ContractType
import app.oauth.ProviderConfig
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import basescreen.BaseScreen
import app.contract.Contract
import app.data2.Destination
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.instruction.Instruction
import ui.viewmodel.AvatarViewModel
import ui.viewmodel.LoginViewModel
import app.navigation20.NavGraphs
import app.navigation.base.NavRoute
import app.rationale.BasePresenter
import app.dialog5.RedirectUriBuilder
import app.screen.ScreenInfoHelper
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import app.navigation13.navigateTo
import java.net.URI

class ChildScreenDelegate(private val activity: Activity,
                          private val listener: ChildScreenListener) : ScreenNode(),
    AvatarViewModel.AvatarNavigator,
    BaseScreen.BaseHost,
    ResultHolder,
    FileChooserDelegate.ExitCallback,
    LoginViewModel.LoginNavigator,
    BackHandler {

    /**
     * Set only by navigateTo and read by create for LoginViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceRef: ContractType
    /**
     * What the parent acts on after this node detaches; null leaves it nothing to open.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }
    private lateinit var sourceId: String
    private val navigationHandler = BasePresenter()
    private val backPressHandler = BackPressHandler()
    /**
     * The file chooser added by the latest navigateTo, kept so onExit can detach it.
     */
    private var presenter: FileChooserDelegate? = null

    /**
     * The event itself is not used: one back stack entry is popped and the node detaches with
     * whatever pendingResult holds.
     */
    override fun logEvent(event: AccountEvent.ErrorEvent) {
        navControllerOrNull?.popBackStack()
        detach()
    }

    override fun addBackPressCallback(backPressedCallback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(backPressedCallback)
    }

    override fun openDetail(productId: String) {
        // Set before detach so the parent's onChildDismissed finds it and opens a ScreenController
        // for this product.
        pendingResult = Destination.AccessCode(Instruction.LoggedInInstruction(), true, productId)
        detach()
    }

    override fun registerObserver(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun navigateTo(provider: ProviderConfig) {
        sourceId = provider.clientId
        sourceRef = provider.kind
        val config = DialogConfig.PlainDialogConfig(
            message = ToolbarConfig.AppearanceConfig(backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE),
            action = ToolbarAction.LabelledButton(
                buttonLabel = StringIds.EP,
                enabledByDefault = false,
            ))
        val filePicker = FileChooserDelegate(activity, provider.endpoint, config, exitCallback = this)
        addChild(filePicker)
        presenter = filePicker
    }

    override fun showError(failure: ApiResult.Failure) {
        // The elvis gives false when there is no nav controller, so the node then detaches. When
        // an entry was popped, the listener is still told but the node stays attached.
        val dismiss = navControllerOrNull?.popBackStack() ?: false
        listener.onNavigationError(failure)
        if(!dismiss) detach()
    }
    override fun showResult(contract: Contract?) {
          // The parent turns this into a ScannerNavigator child once this screen closes.
          // Without a contract nothing is left for the parent.
          pendingResult = contract?.let { Destination.Contract(it) }
        detach()
    }

    override fun onItemsChanged(titleRes: Int,
                                items: List<*>,
                                screenInfo: ScreenInfoHelper.ScreenInfo,
                                actions: List<*>?
    ) {
        navigationHandler.onItemsChanged(titleRes, items, screenInfo, actions)
    }

    override fun openUri(uri: URI?) {
        navigationHandler.openUri(uri)
    }

    /**
     * AvatarViewModel gets this node as navigator plus a redirect URI builder, and LoginViewModel
     * gets the stored provider id and kind. Any other class throws IllegalArgumentException with
     * the looked-up text followed by the class's simple name. The result is cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AvatarViewModel::class.java) -> {
                val builder = RedirectUriBuilder(activity)
                AvatarViewModel(this,
                                builder)
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(this, sourceId, sourceRef)
            }

            else -> throw IllegalArgumentException(StringLookup.get(47613) +
                                                           modelClass.simpleName)
        } as T
    }

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // Every destroyed view model pops one entry, but only the end of AvatarViewModel closes
        // this node.
        navControllerOrNull?.popBackStack()
        if (viewModel is AvatarViewModel) {
            detach()
        }
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The presenter is bound to this node, and the back guard is registered before navigating
        // so back presses on SecondRoute are handled once it shows. Without a nav controller,
        // nothing is navigated.
        attachChild(this)
        val route = NavGraphs.Route.SecondRoute
        registerObserver(route, NavigationGuard.PopAndNotifyGuard(this::navController, this))
        navControllerOrNull?.let { it.navigateTo(this, route) }
    }

    fun attachChild(child: ScreenNode) {
        navigationHandler.setView(child)
    }

    override fun onExit() {
        // Detaches the chooser, if any, and navigates back to FirstRoute; pendingResult is left as
        // it is.
        presenter?.detach()
        navControllerOrNull?.let { it.navigateTo(this,
                                                 NavGraphs.Route.FirstRoute) }
    }
    /**
     * MainScreenDelegate implements this and sends each failure to its error or status route.
     */
    interface ChildScreenListener {
        fun onNavigationError(failure: ApiResult.Failure)
    }
}

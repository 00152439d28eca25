/*
 * Hosts a payment sheet as a ScreenNode that both creates the sheet's view models and navigates
 * for them. All view models share one lazily built ScreenModel, so the mode holder, draft and
 * options state set by one are seen by the others. When a view model attaches or reports a value,
 * it is mapped to a route, and NavigationUtils navigates there if a nav controller exists. Links
 * open as nested file-chooser navigators added as children. Dismiss and confirm pop up to and
 * including Home and then detach; confirm notifies the CloseListener first.
 */
package app.paymentsheet

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.AccountConfig
import app.account7.AccountViewModel
import app.account7.ConfirmViewModel
import app.account7.DateFormViewModel
import app.account7.ImportViewModel
import app.account7.ModeViewModel
import app.account7.PaymentFormViewModel
import app.account7.RequestViewModel
import app.account7.SettingsViewModel
import app.approval.ViewState
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.locale.LocaleManager
import app.nav2.AppNavGraph.Route
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.state3.ActionHolder
import app.state3.Command
import app.state3.ModeHolder
import app.state3.ScreenModel
import app.strings.BooleanIds
import app.strings.LayoutIds3
import app.strings.StringDecoder
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import java.net.URI
import java.util.Locale

/**
 * The config and locale defaults are computed from the activity when the constructor runs, unless
 * the caller passes them in.
 */
class SheetHost(
    private val activity: Activity,
    private val publishableKey: String,
    private val config: ViewState = ConfigFactory.createConfig(activity.resources),
    private val listener: CloseListener,
    private val paramStore: ActionHolder = ActionHolder(),
    private val locale: Locale = LocaleManager.from(activity).locale
) : ScreenNode(),
    BackHandler,
    BaseScreen.BaseHost,
    AccountViewModel.View2,
    ConfirmViewModel.Navigator2,
    DateFormViewModel.Owner,
    PaymentFormViewModel.PaymentRouter,
    SettingsViewModel.Navigator2,
    RequestViewModel.Navigator2,
    ImportViewModel.Navigator2,
    ModeViewModel.Host {

    /**
     * Receives back callbacks from addBackCallback and route guards from showSection.
     */
    private val formDelegate = BackPressHandler()
    /**
     * Receives deep links, forwarded actions and the screen set by attachHost.
     */
    private val sheetDelegate = BasePresenter()

    // Shared state handed to every view model of this sheet
    private val helper by lazy {
        // Built on first access, and the same instance is then used for every view model this host
        // creates.
        ScreenModel(
            config,
            ModeHolder(null),
            paramStore
        )
    }

    /**
     * Each branch builds a class it has just checked with isAssignableFrom, and the result is cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Branches are tested in order and the first match wins: isAssignableFrom is also true
            // for a supertype, so asking for ViewModel itself yields an AccountViewModel.
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> AccountViewModel(
                publishableKey,
                this,
                helper.config,
                helper.modeHolder,
                helper.options
            )
            // This branch and the next three require options.state to be a Command.Message2; any
            // other state, null included, makes the cast throw.
            modelClass.isAssignableFrom(ConfirmViewModel::class.java) ->
                ConfirmViewModel(
                    this,
                    (helper.options.state as Command.Message2).value,
                    helper.config
                )
            modelClass.isAssignableFrom(DateFormViewModel::class.java) -> DateFormViewModel(
                this,
                helper.config,
                (helper.options.state as Command.Message2).value,
                helper.draft,
                locale
            )
            modelClass.isAssignableFrom(PaymentFormViewModel::class.java) -> PaymentFormViewModel(
                this,
                helper.config,
                (helper.options.state as Command.Message2).value,
                helper.draft
            )
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> SettingsViewModel(
                this,
                (helper.options.state as Command.Message2).value,
                helper.draft
            )
            // Both Navigate and Message2 are accepted here; a null state fails on !! and any other
            // command throws IllegalArgumentException.
            modelClass.isAssignableFrom(RequestViewModel::class.java) -> when (val command =
                helper.options.state!!) {
                is Command.Navigate -> RequestViewModel(publishableKey, this, helper, command.value)
                is Command.Message2 -> RequestViewModel(
                    publishableKey,
                    this,
                    helper,
                    command.value
                )
                else -> throw IllegalArgumentException(StringDecoder.decode(27940))
            }
            // The import flag is read from resources each time this model is created, not taken
            // from config.
            modelClass.isAssignableFrom(ImportViewModel::class.java) -> ImportViewModel(
                this,
                publishableKey,
                activity.resources.getBoolean(BooleanIds.importEnabled),
                helper
            )
            // Receives the mode held at creation time, not the holder.
            modelClass.isAssignableFrom(ModeViewModel::class.java) -> ModeViewModel(
                this,
                helper.config,
                helper.modeHolder.mode
            )
            else -> super.create(modelClass)
        } as T
    }

    /**
     * Reload has the same effect as dismiss.
     */
    override fun reload() {
        dismiss()
    }

    override fun onValueChanged(vm: ViewModel, newValue: Any?) {
        // For example, a PaymentFormViewModel goes to ListRoute when config.isSelected is true and
        // to SettingsRoute otherwise.
        val dest = when (vm) {
            is PaymentFormViewModel -> if (helper.config.isSelected) {
                Route.ListRoute
            } else {
                Route.SettingsRoute
            }
            is DateFormViewModel -> Route.DetailsRoute
            is SettingsViewModel -> Route.SettingsRoute
            is AccountViewModel -> when (helper.config.config.accountType) {
                // For IBAN accounts the route depends on the shared options state: Message2 goes
                // to EditRoute and Navigate to SettingsRoute, while null or any other command
                // throws IllegalStateException.
                AccountConfig.AccountType.IBAN -> when (helper.options.state) {
                    is Command.Message2 -> Route.EditRoute
                    is Command.Navigate -> Route.SettingsRoute
                    else -> throw IllegalStateException(StringDecoder.decode(27944))
                }
                // Account types other than these two throw IllegalArgumentException.
                AccountConfig.AccountType.NUMBER_AND_CODE -> Route.EditRoute
                else -> throw IllegalArgumentException(StringDecoder.decode(27943))
            }
            is ConfirmViewModel -> Route.ProfileRoute
            is ImportViewModel -> Route.HelpRoute
            is RequestViewModel -> Route.AboutRoute
            else -> throw IllegalArgumentException(StringDecoder.decode(27945) + vm.javaClass.simpleName)
        }

        // Only HelpRoute gets a RouteMatchGuard, and it is registered with formDelegate before
        // navigation, so its back handling is in place when the screen appears.
        if (dest is Route.HelpRoute) {
            showSection(
                dest,
                NavigationGuard.RouteMatchGuard(this::navController)
            )
        }

        // Without a nav controller, the route is still computed and any guard is still registered,
        // but no navigation happens.
        navControllerOrNull?.let { controller ->
            NavigationUtils.navigateTo(controller, this, dest)
        }
    }

    /**
     * Pops a single back-stack entry, whichever view model was destroyed.
     */
    override fun onViewModelDestroyed(vm: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun openDeepLink(uri: URI?) {
        sheetDelegate.openDeepLink(uri)
    }

    override fun openLink(uri: URI) {
        // Adds a child navigator that wraps a FileChooserDelegate with a close-style back button;
        // unlike openUri2, the layout id is also passed to create.
        addChild(
            NestedNavigator.Companion2.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.fileChooser,
                        ToolbarConfig.AppearanceConfig(
                            backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE
                        ),
                        ToolbarAction.Back
                    )
                ),
                LayoutIds3.fileChooser
            )
        )
    }

    /**
     * The view model's links and [BaseScreen.BaseHost.openUri] are one JVM method here: a URI opens
     * as [openUri2], a null one goes on along the host's chain.
     */
    override fun openUri(uri: URI?) {
        if (uri != null) openUri2(uri) else openDeepLink(uri)
    }

    override fun openUri2(uri: URI) {
        addChild(
            NestedNavigator.Companion2.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.fileChooser,
                        ToolbarConfig.AppearanceConfig(
                            backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE
                        ),
                        ToolbarAction.Back
                    )
                )
            )
        )
    }

    /**
     * Back callbacks are handed to formDelegate and are not registered on the activity here.
     */
    override fun addBackCallback(callback: OnBackPressedCallback) {
        formDelegate.onBackPressed(callback)
    }

    override fun showSection(route: NavRoute, callback: BackCallback) {
        formDelegate.registerAction(route, callback)
    }

    /**
     * Attaching a view model navigates to the same route it would reach when reporting a value.
     */
    override fun onAttach(vm: ViewModel) {
        onValueChanged(vm, null)
    }

    /**
     * Detaches without touching the back stack, unlike dismiss and confirm.
     */
    override fun navigateBack() {
        detach()
    }

    override fun forwardAction(
        requestCode: Int,
        values: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        errors: List<*>?
    ) {
        sheetDelegate.forwardAction(requestCode, values, screenInfo, errors)
    }

    override fun dismiss() {
        // Pops back to Home inclusively, so Home itself leaves the stack before detach runs.
        navControllerOrNull?.let { controller ->
            NavigationUtils.popBackStackTo(controller, Route.HomeRoute, true)
        }
        // Detach runs even when no nav controller was available for the pop.
        detach()
    }

    override fun confirm() {
        // The listener runs before the stack is popped and the host detached, so the sheet is
        // still attached when it is notified.
        listener.onClose()
        navControllerOrNull?.let { controller ->
            NavigationUtils.popBackStackTo(controller, Route.HomeRoute, true)
        }
        detach()
    }

    override fun attach(host: NavigationHost?) {
        // super.attach runs first so the host is set before the view is handed over and navigation
        // starts.
        super.attach(host)
        attachHost(this)
        val next = Route.HomeRoute
        // The Home guard is registered before navigating to Home, and it gets this host so it can
        // notify it when popping.
        showSection(next, NavigationGuard.PopAndNotifyGuard(this::navController, this))
        navControllerOrNull?.let { controller ->
            NavigationUtils.navigateTo(controller, this, next)
        }
    }

    fun attachHost(screen: ScreenNode) {
        // attach passes this host itself as the screen.
        sheetDelegate.setView(screen)
    }

    /**
     * Called only from confirm, never from dismiss or navigateBack.
     */
    interface CloseListener {
        fun onClose()
    }
}

/*
 * Runs the account-type step as a screen node. On attach it registers itself for deep links,
 * guards the back press on the profile route and opens that route. View callbacks from its
 * presenters set accountType and move between the profile, settings, account-type and summary
 * routes, and create builds those presenters. A chosen auth method is added as a child flow. When
 * that child is dismissed holding a pending result, the result is copied here and this node
 * detaches.
 */
package app.flow14

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.basescreen.BaseScreen
import app.data2.Destination
import app.dialog5.RedirectUriBuilder
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation21.AppNavGraph4
import app.onboarding2.AccountTypeViewModel
import app.onboarding2.SelectionPresenter
import app.onboarding2.ToggleNotificationsPresenter
import app.onboarding2.ToggleOptionPresenter
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.settings9.SettingsLoader
import app.strings.BoolIds
import app.strings.StringIds
import auth.AccountLists
import auth.AccountType
import auth.AuthMethod
import java.net.URI

class AccountTypeFlow : ScreenNode(), ResultHolder, BaseScreen.BaseHost, BackHandler,
    ToggleNotificationsPresenter.ToggleNotificationsView, ToggleOptionPresenter.ToggleOptionView,
    AccountTypeViewModel.AccountTypeView,
    SelectionPresenter.SelectionView {
    /**
     * Receives deep links and forwarded actions; attach points it at this node through
     * registerChild.
     */
    private val uriDispatcher = BasePresenter()
    private val backDispatcher = BackPressHandler()

    /**
     * Only setNotificationsEnabled and setToggled assign this. createModel reads it for
     * AccountTypeViewModel and SelectionPresenter, so those models must be created after one of
     * those callbacks has run; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var accountType: AccountType

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerChild(this)

        val route = AppNavGraph4.Route.ProfileDestination
        // The guard is bound before navigating, so the profile route has its back handling as soon
        // as it is shown; without a nav controller the guard is still bound but nothing opens.
        bindEvent(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))

        val controller = getNavControllerOrNull()
        controller?.navigateTo(this, route)
    }

    override fun onAuthMethodSelected(method: AuthMethod) {
        // This when is used as an expression, so it must cover every AuthMethod. The app-to-app
        // and parent-to-junior cases both use AuthFlowDelegate and differ only by the extra true
        // argument.
        val flow = when (method) {
            AuthMethod.APP_BINDING -> ralnelin.JointAccountHostFragment(StringIds.app_binding_title)
            AuthMethod.APP_TO_APP_BINDING -> AuthFlowDelegate(getActivity())
            AuthMethod.PARENT_TO_JUNIOR_BINDING -> AuthFlowDelegate(getActivity(), true)
            AuthMethod.DIGIPASS -> RegistrationFlow(getActivity())
            AuthMethod.USERNAME_PASSWORD -> UsernamePasswordFlow(getActivity())
        }

        addChild(flow)
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        val holder = child as? ResultHolder
        // Only a child that implements ResultHolder and holds a non-null result triggers
        // publishing. RegistrationFlow and UsernamePasswordFlow store Destination.BiometricPrompt2
        // before they detach, so their dismissal after that point makes this node publish it.
        holder?.getPendingResult()?.let {
            publishResult(it)
        }
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backDispatcher.addBackCallback(callback)
    }

    override fun bindEvent(route: NavRoute, callback: BackCallback) {
        backDispatcher.bindEvent(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        uriDispatcher.handleDeepLink(uri)
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        // Any destroyed model pops one back-stack entry; nothing happens without a nav controller.
        getNavControllerOrNull()?.popBackStack()
    }

    override fun forwardAction(
        code: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extras: List<*>?
    ) {
        uriDispatcher.forwardAction(code, items, screenInfo, extras)
    }

    fun registerChild(screen: ScreenNode) {
        uriDispatcher.setView(screen)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Branches test modelClass.isAssignableFrom, so a requested supertype also matches and the
        // first fitting branch wins. For example, asking for ViewModel itself yields a
        // ToggleNotificationsPresenter.
        return when {
            modelClass.isAssignableFrom(ToggleNotificationsPresenter::class.java) ->
                ToggleNotificationsPresenter(
                    this,
                    RedirectUriBuilder(getActivity().applicationContext)
                )

            modelClass.isAssignableFrom(ToggleOptionPresenter::class.java) ->
                ToggleOptionPresenter(
                    this,
                    RedirectUriBuilder(getActivity().applicationContext)
                )

            // Each creation loads a fresh AccountLists through resolveConfig and a new
            // RedirectUriBuilder on the application context.
            modelClass.isAssignableFrom(AccountTypeViewModel::class.java) -> AccountTypeViewModel(
                this, accountType, resolveConfig(),
                RedirectUriBuilder(getActivity().applicationContext)
            )

            modelClass.isAssignableFrom(SelectionPresenter::class.java) -> SelectionPresenter(
                this, accountType,
                resolveConfig(),
                RedirectUriBuilder(getActivity().applicationContext)
            )

            else -> super.create(modelClass as Class<ViewModel>)
        }
    }


    override fun setNotificationsEnabled(enabled: Boolean) {
        // There are three outcomes. Enabled with personal_accounts_settings_enabled true opens
        // settings and leaves accountType unchanged. Enabled with that flag false sets
        // PERSONAL_ACCOUNTS_ONLY, and disabled sets BUSINESS; both of these then open the
        // account-type route.
        if (enabled && getActivity().resources.getBoolean(BoolIds.personal_accounts_settings_enabled)) {
            getNavControllerOrNull()?.navigateTo(
                this,
                AppNavGraph4.Route.SettingsDestination
            )
        }
        else {
            accountType =
                if (enabled) AccountType.PERSONAL_ACCOUNTS_ONLY else AccountType.BUSINESS
            getNavControllerOrNull()?.navigateTo(
                this,
                AppNavGraph4.Route.AccountTypeDestination
            )
        }
    }

    override fun setToggled(toggled: Boolean) {
        // true gives PERSONAL_ACCOUNTS_ONLY and false gives JUNIOR; it is assigned before
        // navigating because createModel needs it set.
        accountType =
            if (toggled) AccountType.PERSONAL_ACCOUNTS_ONLY else AccountType.JUNIOR
        getNavControllerOrNull()?.navigateTo(
            this,
            AppNavGraph4.Route.AccountTypeDestination
        )
    }

    override fun showMultipleOptions() {
        getNavControllerOrNull()?.navigateTo(
            this,
            AppNavGraph4.Route.SummaryDestination
        )
    }

    private fun resolveConfig(): AccountLists {
        val resources = getActivity().resources
        return SettingsLoader.instance.load(resources)
    }

    private fun publishResult(destination: Destination) {
        // The result is stored before detaching, so a parent that calls getPendingResult when this
        // node is dismissed, as onChildDismissed above does, finds it.
        setPendingResult(destination)
        detach()
    }

    private var result: Destination? = null

    override fun setPendingResult(result: Destination?) {
        this.result = result
    }

    override fun getPendingResult(): Destination? = result
}

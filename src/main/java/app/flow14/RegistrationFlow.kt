/*
 * Runs a registration flow as a screen node. Attach registers it for deep links and adds a wrapped
 * FileChooserDelegate child. When that child exits, onExit stops it and opens the Digipass route
 * for accountType, or the settings route when that is null, each under a back guard. Presenters
 * built in create report through view callbacks that move to the challenge or Digipass routes. The
 * flow detaches when a ColorPickerPresenter is destroyed, when its child flow is dismissed while
 * active, or after WelcomeViewModel attaches.
 */
package app.flow14

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.ContainerScreen
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.basescreen.BaseScreen
import app.data2.Destination
import app.device.createDeviceInfo
import app.dialog5.RedirectUriBuilder
import app.filepicker.FileChooserDelegate
import app.message.Message2 as FlowSource
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation13.navigateWithCallback
import app.navigation21.AppNavGraph2
import app.onboarding2.ColorPickerPresenter
import app.onboarding2.WelcomeViewModel
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.strings.StringIds
import app.sync2.FetchFlowBuilder
import auth.Attestation
import auth.Color2
import auth.Tag
import ui.form2.CreatorFormModel
import ui.form2.EditorFormModel
import ui.host.NavHostActivityDelegate
import java.net.URI

class RegistrationFlow(
    private val activity: Activity,
    private val accountType: Color2? = Color2.parse(activity.resources.getString(StringIds.default_color))
) : ScreenNode(), ResultHolder, BaseScreen.BaseHost, BackHandler,
    ColorPickerPresenter.ColorPickerView, CreatorFormModel.CreatorHost, EditorFormModel.EditorHost,
    WelcomeViewModel.WelcomeView, FileChooserDelegate.ExitCallback {

    private val uriDispatcher = BasePresenter()
    private val backDispatcher = BackPressHandler()

    /**
     * The unwrapped delegate, kept so onExit can detach it; the child added to the tree is the
     * container wrapper.
     */
    private var childFlow: FileChooserDelegate? = null

    // Cleared on exit so that closing the child flow no longer dismisses this flow.
    private var active = true

    private fun attachChildFlow() {
        val flow = ActivityModelFactory.createFlow(this, activity)
        addChild(ContainerScreen.wrap(flow, LayoutIds3.flow_container))

        this.childFlow = flow
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        registerChild(this)
        attachChildFlow()
    }

    fun registerChild(screen: ScreenNode) {
        uriDispatcher.setView(screen)
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        // Only showResult adds a NavHostActivityDelegate; its dismissal moves to the overview
        // route instead of ending the flow.
        if (child is NavHostActivityDelegate) {
            getNavControllerOrNull()?.navigateWithCallback(this, AppNavGraph2.OverviewRoute)
        }
        else if (child is FileChooserDelegate && active) detach()
    }

    override fun showResult(tag: Tag) {
        addChild(NavHostActivityDelegate(activity, FlowSource.Typed.Entry(FetchFlowBuilder(activity), tag)))
    }

    override fun onExit() {
        // This must run before childFlow?.detach(); with active still true, the child's dismissal
        // would detach this flow before the next route opens.
        active = false
        childFlow?.detach()

        // For example, a default_color that parses gives a Color2 and opens DigipassRoute with a
        // back guard. A null accountType binds the guard on SettingsRoute and then navigates
        // there.
        accountType?.let { openAccountScreen(it, true) }
            ?: run {
                val route = AppNavGraph2.SettingsRoute
                bindEvent(
                    route,
                    NavigationGuard.PopAndNotifyGuard(::getNavController, this)
                )
                getNavControllerOrNull()?.navigateTo(this, route)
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
        getNavControllerOrNull()?.popBackStack()
        // Every destroyed model pops one entry; only a destroyed ColorPickerPresenter also ends
        // the flow.
        if (model is ColorPickerPresenter) detach()
    }

    override fun forwardAction(
        code: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extras: List<*>?
    ) {
        uriDispatcher.forwardAction(code, items, screenInfo, extras)
    }

    override fun onAttach(model: ViewModel) {
        when (model) {
            is WelcomeViewModel -> {
                setPendingResult(Destination.BiometricPrompt2())
                detach()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // A requested supertype matches the first branch that fits. Each model gets its own
            // RedirectUriBuilder built on the activity, and EditorFormModel also gets device info
            // from createDeviceInfo.
            modelClass.isAssignableFrom(ColorPickerPresenter::class.java) -> ColorPickerPresenter(
                this,
                RedirectUriBuilder(activity)
            )
            modelClass.isAssignableFrom(CreatorFormModel::class.java) -> CreatorFormModel(
                this,
                redirectUriBuilder = RedirectUriBuilder(activity)
            )
            modelClass.isAssignableFrom(EditorFormModel::class.java) -> EditorFormModel(
                createDeviceInfo(activity),
                this, redirectUriBuilder = RedirectUriBuilder(activity)
            )
            modelClass.isAssignableFrom(WelcomeViewModel::class.java) -> WelcomeViewModel(this)
            else -> super.create(modelClass as Class<ViewModel>)
        }
    }

    override fun submitDraft(color: Color2, attestation: Attestation) {
        // Opens the challenge route carrying both the color and the attestation as route
        // arguments.
        getNavControllerOrNull()?.navigateTo(
            this,
            AppNavGraph2.DigipassChallengeRoute,
            AppNavGraph2.DigipassChallengeRoute.DigipassChallengeArgs(
                color,
                attestation
            )
        )
    }

    override fun setColor(color: Color2) {
        // The picker path opens the Digipass route without a back guard; only the onExit path
        // binds one.
        openAccountScreen(color, false)
    }

    private fun openAccountScreen(color: Color2, bindBack: Boolean) {
        getNavControllerOrNull()?.navigateTo(
            this,
            AppNavGraph2.DigipassRoute,
            AppNavGraph2.DigipassRoute.DigipassArgs(color)
        )

        if (bindBack) bindEvent(
            AppNavGraph2.DigipassRoute,
            NavigationGuard.PopAndNotifyGuard(::getNavController, this)
        )
    }

    private var result: Destination? = null

    override fun setPendingResult(result: Destination?) {
        this.result = result
    }

    override fun getPendingResult(): Destination? = result
}

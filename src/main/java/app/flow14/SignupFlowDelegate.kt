/*
 * Drives a signup flow in which the user picks a sign-in method: it implements the view interfaces
 * of several presenters, creates those presenters on request, and turns their callbacks into
 * AppNavGraph3 navigation or child flows added with addChild. On attach it registers with its
 * BasePresenter router, guards SettingsRoute and navigates there. When a child is dismissed, a
 * pending Destination left by that child either leads to DetailRoute (for Home) or is copied into
 * this node, which then dismisses itself. The parent of this node then reads that result through
 * getPendingResult.
 */
package app.flow14

import app.navigation14.ScreenController
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.data2.Destination
import app.device.createDeviceInfo
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.flow.base.BaseFlowFragment
import app.flow.base.ConfigurableFlowFragment
import app.flow.base.NavHostScreen
import app.strings.bk_2
import app.strings.cB
import app.instruction.Instruction
import java.net.URI
import ralnelin.JointAccountHostFragment
import app.flow5.UriUtils.getUri
import app.flow5.UriUtils.toAndroidUri
import navigation.navigateTo
import app.oauth.ApiResult
import app.onboarding2.AccountSetupPresenter
import app.onboarding2.ConfirmPhonePresenter
import app.onboarding2.DeleteConfirmPresenter
import app.onboarding2.LoginMethodPresenter
import app.onboarding2.PostcodeSearchViewModel
import app.rationale.BasePresenter
import app.dialog5.RedirectUriBuilder
import app.navigation21.AppNavGraph3
import app.screen.ScreenInfoHelper
import screens.BaseScreen
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.registration.tracking.CodeVerificationTracker

internal class SignupFlowDelegate : ScreenNode(),
    LoginMethodPresenter.LoginMethodView,
    AccountSetupPresenter.AccountSetupView,
    PostcodeSearchViewModel.SearchHost,
    DeleteConfirmPresenter.DeleteConfirmView,
    BackHandler by BackPressHandler(),
    BaseScreen.BaseHost,
    ConfirmPhonePresenter.ConfirmPhoneView,
    ResultHolder
    {

    // The Destination handed to the parent; it is written only through setPendingResult.
    private var state: Destination? = null

    // The result is stored before dismiss, because a parent reads getPendingResult while handling
    // the dismissal, as onChildDismissed in this class does.
    private fun applyState(result: Destination) {
        setPendingResult(result)
        dismiss()
    }

        // The junior flag is passed as a route argument: true when a DeleteConfirmPresenter
        // attaches, false from showCodeEntry.
        private fun navigateToBoard(junior: Boolean = false) {
            getNavControllerOrNull()?.navigateTo(this, AppNavGraph3.Route.ArgsRoute, AppNavGraph3.Route.ArgsRoute.ArgsRouteArgs(junior))
        }

        // Retry becomes a ConfigurableFlowFragment carrying its instruction, Resume becomes a
        // NavHostScreen and AccessCode becomes a ScreenController; any other Destination throws,
        // with the Destination appended to the message.
        private fun routeState(state: Destination) {
            val child = when (state) {
                is Destination.Retry -> ConfigurableFlowFragment(false, config = state.appBindingInstruction)
                is Destination.Resume -> NavHostScreen()
                is Destination.AccessCode -> ScreenController(requireActivity(), state.accessCodeUserFlow)
                else -> throw UnsupportedOperationException(bk_2.a(50190) + state)
            }
            addChild(child)
        }

        // Example: a LoggedInInstruction becomes Retry(false, its appBindingInstruction), which
        // routeState turns into ConfigurableFlowFragment(false, config = that instruction). An
        // instruction of any type not listed throws IllegalArgumentException.
        override fun onItemSelected(instruction: Instruction, phone: String) {
            val result = when (instruction) {
                is Instruction.RefreshInstruction -> Destination.Resume(false)
                is Instruction.LoggedInInstruction -> Destination.Retry(false, appBindingInstruction = instruction.appBindingInstruction)
                is Instruction.ResetInstruction -> Destination.AccessCode(instruction)
                else -> null
            }
            if (result == null) throw IllegalArgumentException(bk_2.a(50211)+instruction)
            else routeState(result)
        }

        override fun onNavigationError(error: ApiResult.Failure) {
        }

        // Every destroyed model pops one entry; only a LoginMethodPresenter also closes the whole
        // delegate.
        override fun onViewModelDestroyed(viewModel: ViewModel) {
            getNavControllerOrNull()?.popBackStack()
            if (viewModel is LoginMethodPresenter) dismiss()
        }


        override fun onInputComplete() {
            CodeVerificationTracker.trackCodeKeyboardEntered()
        }

        override fun showFirst() {
            // This adds the same AuthFlowDelegate as showFourth, except that enabled keeps its
            // default of false here instead of true.
            addChild(AuthFlowDelegate(activity = requireActivity()))
        }

        override fun showThird() {
            addChild(JointAccountHostFragment(cB.ki))
        }

        override fun showSecond() {
            addChild(UsernamePasswordFlow(requireActivity()))
        }

        override fun showCodeEntry() {
            navigateToBoard()
        }

        override fun showFourth() {
            addChild(AuthFlowDelegate(activity = requireActivity(), enabled = true))
        }

        override fun showFifth() {
            addChild(RegistrationFlow(requireActivity()))
        }

        // Builds an Intent from an action string and an Android Uri derived from cB.kU, then
        // starts it from the activity.
        override fun showResendOption() {
            val context: Context = requireActivity()
            val intent = Intent(bk_2.a(50196))
            intent.data = toAndroidUri(getUri(requireActivity(), cB.kU))
            context.startActivity(intent)
        }

        override fun showFirstMethod() {
            // The NEW_REGISTRATION_BOARD flag chooses between adding an AccountTypeFlow child and
            // navigating to ListRoute.
            if (FeatureRegistry.evaluate(DebugFeature.NEW_REGISTRATION_BOARD)) addChild(
                AccountTypeFlow()
            ) else getNavControllerOrNull()?.navigateTo(this,AppNavGraph3.Route.ListRoute)
        }

        override fun showThirdMethod() {
            getNavControllerOrNull()?.navigateTo(this,AppNavGraph3.Route.EditRoute)
        }

        override fun onNavigateBack() {
            CodeVerificationTracker.trackInfoButtonClicked()
        }

        fun attachChild(child: ScreenNode) {
            intentRouter.setView(child)
        }

        override fun setPendingResult(result: Destination?) {
            this.state = result
        }

        override fun getPendingResult(): Destination? = state

        // Same sequence as in AuthFlowDelegate.attach, but with SettingsRoute as the guarded start
        // route.
        override fun attach(host: NavigationHost) {
            super.attach(host)

            attachChild(this)
            val route = AppNavGraph3.Route.SettingsRoute
            bindEvent(route, NavigationGuard.PopAndNotifyGuard(this::getNavController, this))
            getNavControllerOrNull()?.navigateTo(this,route)
        }

        override fun onChildDismissed(child: ScreenNode) {
            super.onChildDismissed(child)
            // A child that left a result is handled here; the listed flows close on their own
            val needClose = child is ResultHolder && child.getPendingResult()?.also {
                if (it is Destination.Home) {
                    val route = AppNavGraph3.Route.DetailRoute
                    getNavControllerOrNull()?.navigateTo(this, route)
                    bindEvent(route, NavigationGuard.RouteMatchGuard(this::getNavController))
                } else applyState(it)
            } != null || child is JointAccountHostFragment || child is AuthFlowDelegate || child is UsernamePasswordFlow
            // Only a BaseFlowFragment that set no flag, other than a RegistrationFlow, causes this
            // node to dismiss itself.
            if (!needClose && child !is RegistrationFlow && child is BaseFlowFragment) dismiss()
        }

        override fun onAttach(model: ViewModel) {
            if (model is DeleteConfirmPresenter) navigateToBoard(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(LoginMethodPresenter::class.java) -> LoginMethodPresenter(
                this, RedirectUriBuilder(
                    requireActivity().applicationContext
                )
            )

            modelClass.isAssignableFrom(AccountSetupPresenter::class.java) -> AccountSetupPresenter(
                this,
                RedirectUriBuilder(
                    requireActivity().applicationContext
                ),
                FeatureRegistry.evaluate(ProductFeature.CAN_REGISTER_BY_USERNAME_PASSWORD),
                FeatureRegistry.evaluate(ProductFeature.PARENT_TO_JUNIOR_BINDING)
            )

            modelClass.isAssignableFrom(ConfirmPhonePresenter::class.java) -> ConfirmPhonePresenter(
                this,
                RedirectUriBuilder(requireActivity().applicationContext)
            )

            modelClass.isAssignableFrom(DeleteConfirmPresenter::class.java) -> DeleteConfirmPresenter(
                this,
                RedirectUriBuilder(requireActivity().applicationContext)
            )

            else -> throw IllegalArgumentException(bk_2.a(50201)+modelClass.simpleName)
        } as T

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return if (modelClass.isAssignableFrom(PostcodeSearchViewModel::class.java)) {
                PostcodeSearchViewModel(
                    createDeviceInfo(requireActivity().applicationContext), this,
                    fullMatch = true,
                    extras[PostcodeSearchViewModel.VIEW_MODEL_KEY] == true,
                    uriBuilder = RedirectUriBuilder(requireActivity().applicationContext)
                ) as T
            } else {
                create(modelClass)
            }
        }

        override fun handleUri(uri: URI?) {
            intentRouter.handleUri(uri)
        }

        override fun showServiceScreen(command: Int, parameters: List<Any>, info: ScreenInfoHelper.ScreenInfo, callbacks: List<Any>?) {
            intentRouter.showServiceScreen(command, parameters, info, callbacks)
        }


        // The initializer runs during construction, before attach registers this node as the
        // router's view.
        private val intentRouter = BasePresenter()
    }

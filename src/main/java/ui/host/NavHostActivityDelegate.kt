/*
 * Runs one navigation flow as a screen node that also serves as the view model factory, the back
 * handler and the URI/result host. attach registers a back guard and navigates to a raw or primary
 * destination, depending on the config's subtype. createModel builds the view model that fits the
 * requested class and config. onAttach reacts to an attached model by storing state and navigating
 * further, or by detaching. The session field links these steps: only a PrimaryStateViewModel
 * attach sets it, and building a ToggleStateViewModel requires it.
 */
package ui.host

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard.PopAndNotifyGuard
import app.backpress2.NavigationGuard.RouteMatchGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.finance.IntPair
import app.flow.state.BaseStateViewModel.ViewHost
import app.flow.state.PrimaryStateViewModel
import app.flow.state.ResettableViewModel
import app.flow.state.StatefulFlowHandler
import app.flow.state.ToggleStateViewModel
import app.message.Message2
import app.navigation13.navigateTo
import app.navigation13.popBackStackTo
import app.rationale.BasePresenter
import app.screen.ScreenInfo
import app.strings.StringLookup
import app.submission.SessionRepository
import app.ui6.Reloadable
import auth.Tag
import base.BaseScreen.BaseHost
import java.net.URI
import navigation.screens.DestinationRegistrar.Destination.PrimaryDestination
import navigation.screens.PrimaryStateDestination
import navigation.screens.RawDestination
import navigation.screens.ToggleStateDestination

class NavHostActivityDelegate(
    private val activity: Activity,
    private val config: Message2,
    private val repository: IntPair? = null
) : ScreenNode(),
    BackHandler by BackPressHandler(),
    BaseHost,
    ViewHost,
    Reloadable {
    /**
     * Set only in onAttach from a PrimaryStateViewModel's currentState, so a ToggleStateViewModel
     * can be built only after that step.
     */
    private var session: Tag? = null

    // Handles the BaseHost calls; also bound to this screen in bindHost
    private val uriHandler = BasePresenter()

    override fun openUri(uri: URI?) {
        uriHandler.openUri(uri)
    }

    override fun handleResult(titleRes: Int, items: List<*>, screenInfo: ScreenInfo, actions: List<*>?) {
        uriHandler.handleResult(titleRes, items, screenInfo, actions)
    }

    /**
     * For a Raw config, pops the back stack to RawDestination before the base detach runs; this is
     * skipped when no nav controller exists.
     */
    override fun detach() {
        if (config is Message2.Raw) {
            getNavControllerOrNull()?.popBackStackTo(RawDestination, true)
        }

        super.detach()
    }

    /**
     * The unchecked cast holds only because each branch builds a type that modelClass accepts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Branches are tried in order, and isAssignableFrom also matches supertypes; for example,
        // asking for ViewModel with a Typed config yields a StatefulFlowHandler.
        return when {
            // Only a Typed config reaches this branch; any other config falls through to the later
            // checks.
            modelClass.isAssignableFrom(StatefulFlowHandler::class.java) && config is Message2.Typed -> {
                StatefulFlowHandler(
                    viewModelStoreOwner = this,
                    source = config,
                    config = repository
                )
            }

            modelClass.isAssignableFrom(PrimaryStateViewModel::class.java) -> {
                // Each created model gets a fresh SessionRepository, with this node passed as both
                // host and third argument.
                val repo = SessionRepository()
                PrimaryStateViewModel(this, repo, this)
            }

            // Needs a Raw config and a stored session; without a session, requireNotNull throws
            // IllegalArgumentException with a looked-up message.
            modelClass.isAssignableFrom(ToggleStateViewModel::class.java) && config is Message2.Raw -> {
                ToggleStateViewModel(
                    host = this,
                    repository = config,
                    requireNotNull(session) { StringLookup.lookup(28924).toString() },
                    this,
                    callback = repository
                )
            }
            modelClass.isAssignableFrom(ResettableViewModel::class.java) -> {
                ResettableViewModel(this)
            }
            else -> {
                // Unmatched classes throw, with the class's simple name appended to a looked-up
                // message.
                throw IllegalArgumentException(StringLookup.lookup(28925) + modelClass.simpleName)
            }
        }
    }

    /**
     * Reloading tears the flow down through detach rather than re-running attach.
     */
    override fun reload() = detach()

    /**
     * The base attach runs first, then the presenter is bound to this node, then the guard is
     * registered for the destination before navigating there.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        bindHost(this)

        // Raw configs go to RawDestination with a pop-and-notify guard; every other config goes to
        // PrimaryDestination with a route-match guard.
        val route = when (config) {
            is Message2.Raw -> {
                RawDestination.also { destination ->
                    registerAction(
                        route = destination,
                        callback = PopAndNotifyGuard(::getNavController, this)
                    )
                }
            }

            else -> {
                PrimaryDestination.also { destination ->
                    registerAction(
                        route = destination,
                        callback = RouteMatchGuard(::getNavController)
                    )
                }
            }
        }
        // When no nav controller is available, navigation is skipped without error.
        getNavControllerOrNull()?.navigateTo(this, route = route)
    }

    /**
     * Points the presenter's view at the given node; attach passes this node.
     */
    fun bindHost(screen: ScreenNode) { uriHandler.setView(screen) }

    /**
     * Primary models move the flow to PrimaryStateDestination and toggle models to
     * ToggleStateDestination, both with pop-and-notify guards registered before navigating.
     */
    override fun onAttach(model: ViewModel) {
        when (model) {
            is PrimaryStateViewModel -> {
                // Stores the session that createModel later requires for ToggleStateViewModel.
                session = model.currentState
                val destination = PrimaryStateDestination.also { destination ->
                    registerAction(
                        route = destination,
                        callback = PopAndNotifyGuard(::getNavController, this)
                    )
                }
                getNavControllerOrNull()?.navigateTo(this, route = destination)
            }

            is ToggleStateViewModel -> {
                val destination = ToggleStateDestination.also { destination ->
                    registerAction(
                        route = destination,
                        callback = PopAndNotifyGuard(::getNavController, this)
                    )
                }
                getNavControllerOrNull()?.navigateTo(this, route = destination)
            }

            else -> {
                // Any other model ends the flow through detach, which for a Raw config also pops
                // the back stack.
                detach()
            }
        }
    }
}

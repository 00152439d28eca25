/*
 * Builds the two consent view models on request and moves the flow between the primary and
 * secondary destinations as the view models report consent events. The controller also keeps a
 * pending result and hands back-press and deep-link calls to helper objects. The field `items`
 * feeds the biometric model, and the field `dependencies` must be set by `showConsentRequest`
 * before the confirm model is created. Attaching registers a back action for the primary route and
 * then navigates there.
 */
package app.settings.controller

import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.consent.model.ConsentItem
import app.data2.Destination
import app.finance.IntPair
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.findGraph
import app.navigation13.navigateTo
import app.navigation17.NavGraphSetup
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringLookup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import biometric.consent.ui.BiometricConsentViewModel
import biometric.consent.ui.ConfirmConsentViewModel
import java.net.URI
import kotlinx.collections.immutable.ImmutableList

/**
 * Navigation controller that creates the consent view models and manages back handling
 * and deep link handling.
 */
internal class ScreenController(
    private val navArgs: Instruction,
    private val uiCallback: IntPair?,
) :
    ScreenNode(),
    BiometricConsentViewModel.ConsentHost,
    ConfirmConsentViewModel.ConfirmConsentHost,
    ResultHolder,
    BackHandler,
    BaseScreen.BaseHost {
    /**
     * Back-press callbacks and per-route back actions are stored here rather than in the
     * controller.
     */
    private val backHandler = BackPressHandler()
    /**
     * showRationale is true for every instruction except ClearInstruction.
     */
    private val deepLinkHandler = PermissionRationalePresenter(
        showRationale = navArgs !is Instruction.ClearInstruction,
        dialogStyle = PermissionRationalePresenter.DialogStyle.forInstruction(navArgs),
    )

    /**
     * This stays null until `showItems` receives a non-empty list, and it is passed as
     * `initialItems` when the biometric model is built.
     */
    private var items: ImmutableList<ConsentItem>? = null
    private var state: Destination? = null
    /**
     * Creating `ConfirmConsentViewModel` before `showConsentRequest` has run throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var dependencies: ConsentItem

    /**
     * The cast holds because each branch returns an instance of a class that `modelClass` is
     * assignable from.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel = when {
        // `isAssignableFrom` also matches supertypes, so a request for plain `ViewModel` gets this
        // first branch, which means branch order decides the result.
        modelClass.isAssignableFrom(BiometricConsentViewModel::class.java) -> BiometricConsentViewModel(
            host = this,
            consentRepository = navArgs,
            router = uiCallback,
            initialItems = items,
        )

        modelClass.isAssignableFrom(ConfirmConsentViewModel::class.java) -> ConfirmConsentViewModel(
            viewModel = this,
            step = dependencies,
        )

        else -> throw IllegalArgumentException(StringLookup.lookup(38065) + modelClass.simpleName)
    }

    override fun finish() {
        detach()
    }

    /**
     * The parent attach runs first, then the presenter gets its view, and the back guard is
     * registered before the first navigation.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        attachHost(this)

        val initial = NavGraphSetup.Destination.PrimaryDestination.instance
        // The method reference lets the guard look up the nav controller when the check runs, not
        // at registration.
        registerEvent(initial, NavigationGuard.RouteMatchGuard(::getNavController))

        getNavControllerOrNull()?.navigateTo(
            screenNode = this,
            route = initial,
        )
    }

    /**
     * `showConsentCancelled` writes this value just before detaching, and `getPendingResult` reads
     * it back.
     */
    override fun setPendingResult(destination: Destination?) {
        state = destination
    }

    override fun getPendingResult(): Destination? = state

    override fun addBackCallback(callback: OnBackPressedCallback) = backHandler.onBackPressed(callback)

    override fun registerEvent(route: NavRoute, callback: BackCallback) = backHandler.registerAction(route, callback)

    fun attachHost(node: ScreenNode) {
        deepLinkHandler.setView(node)
    }

    override fun deliverResult(uri: URI?) = deepLinkHandler.handleDeepLink(uri)

    override fun showServiceScreen(index: Int, list: List<Any>, info: ScreenInfoHelper.ScreenInfo, extraList: List<Any>?) =
        deepLinkHandler.showServiceScreen(index, list, info, extraList)

    override fun showConsentRequest(consentItem: ConsentItem) {
        // This assignment must come before navigating, since the secondary destination's model
        // reads `dependencies`.
        dependencies = consentItem

        getNavControllerOrNull()?.navigateTo(
            screenNode = this,
            route = NavGraphSetup.Destination.SecondaryDestination.instance,
        )
    }

    override fun showItems(items: ImmutableList<ConsentItem>) {
        // An empty list ends the flow by detaching instead of showing the primary destination.
        if (items.isNotEmpty()) {
            this.items = items
            getNavControllerOrNull()?.navigateTo(
                screenNode = this,
                route = NavGraphSetup.Destination.PrimaryDestination.instance,
            )
        } else {
            detach()
        }
    }

    override fun showConsentConfirmed() {
        // Popping leaves the secondary destination and returns to the entry below it.
        getNavControllerOrNull()?.popBackStack()
    }

    override fun showConsentCancelled() {
        // The result is stored inside the graph callback before detach, so it is in place once the
        // node leaves.
        findGraph().doOnGraph {
            setPendingResult(Destination.BiometricPrompt2())
            detach()
        }
    }

    override fun showRetryPrompt() {
        // A retry is handled exactly like a cancellation.
        showConsentCancelled()
    }
}

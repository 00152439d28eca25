/*
 * Serves as the navigation node for a menu screen. On attach it navigates to the Destinations
 * route, keeping only the graph root beneath it, and then marks its ReadyGate ready. It opens one
 * child node for each chosen SettingsSection or MoreMenuDestination event. When a child that holds
 * a Destination result is dismissed, the result is offered to the delegate first. If the delegate
 * declines it, this node stores the result as its own pending result and detaches, so the result
 * passes up to its own parent. It also builds the ShortcutsViewModel and keeps it, so dismissing a
 * MainScreenDelegate child can refresh it.
 */
package app.consent2

import android.app.Activity
import app.account6.Account
import actions.ActionKind
import androidx.lifecycle.ViewModel
import app.banking.session.LifecycleListener
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.data2.Destination
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.endpoint.Endpoints
import app.feed2.SettingsSection
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flags.FlowViewModelFactory
import app.flow5.getUri
import app.flow9.resolveAgainst
import app.gate.ReadyGate
import app.nav.host.ActivityNavHost
import app.navigation13.NavDestinationUtils
import app.navigation13.NavigationUtils
import app.navigation18.ScreenNavigator
import app.navigation2.Filter
import app.navigation23.MainScreenDelegate
import app.navigation5.SimpleNavigationHost
import app.telladex.ScreenViewModelFactory
import app.screens2.RouteRegistrar
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarConfig
import app.ui6.Refreshable
import L5.RouteListener
import shortcuts.ShortcutsViewModel
import webview.TermsNavigator
import app.export.ExportListFragment

/**
 * The standalone default is evaluated from FeatureRegistry once, when the object is constructed,
 * and it is only read for the SERVICE section.
 */
class MenuSectionNavigator(
    private val activity: Activity,
    private val delegate: NavigatorHost,
    private var selectedItem: Destination? = null,
    private val standalone: Boolean = FeatureRegistry.evaluate(DebugFeature.NATIVE_SERVICE_SCREEN)
) : ScreenNode(), LifecycleListener, ResultHolder, ShortcutsViewModel.ShortcutsSink {
    /**
     * Stays null until create builds the ShortcutsViewModel, so a refresh requested before then is
     * skipped.
     */
    private var viewModel: Refreshable?
    private val pendingActions: ReadyGate

    init {

        this.viewModel = null
        this.pendingActions = ReadyGate()
    }

    interface NavigatorHost : RouteListener, Filter

    /**
     * Both lists are set only by setLists. Opening USER_SETTINGS or DOWNLOADS, or the MoreMenuNone
     * event, before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var primaryItems: List<Account>
    private lateinit var secondaryItems: List<ActionKind>

    override fun setLists(primary: List<Account>, secondary: List<ActionKind>) {
        this.primaryItems = primary
        this.secondaryItems = secondary
        // Setting the lists also marks the gate ready, the same as attach does.
        clearPending()
    }

    /**
     * The Destination branch returns early, so a child that holds a Destination never triggers a
     * refresh. A null or non-Destination result falls through to the MainScreenDelegate check.
     */
    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        val resultHolder = child as? ResultHolder
        if (resultHolder != null) {
            val result = resultHolder.getPendingResult()
            if (result is Destination) {
                val destination = result
                // A true from accept means the delegate handled the destination. Otherwise it is
                // passed upward through applySelection.
                if (!delegate.accept(destination)) {
                    this.applySelection(destination)
                }
                return
            }
        }
        if (child is MainScreenDelegate) {
            val refreshable = viewModel
            refreshable?.refresh()
        }
    }

    override fun getPendingResult(): Destination? {
        return this.selectedItem
    }

    override fun setPendingResult(destination: Destination?) {
        this.selectedItem = destination
    }

    override fun onStart() {
        dismissChildren()
        // Navigate to the menu only when it is neither popped back to nor already shown
        val navController = controller
        // Both reads go through controller, so a null controller makes popped and isCurrent both
        // false.
        val popped = navController != null && NavigationUtils.popBackStackTo(
            navController,
            RouteRegistrar.Route.Destinations,
            false,
            false
        )
        val navController2 = controller
        val isCurrent = navController2 != null && NavigationUtils.isCurrentRoute(
            navController2,
            RouteRegistrar.Route.Destinations
        )
        // For example, with the route absent from the back stack and not on top, both values are
        // false and onStop navigates to it. With a null controller, onStop is also called but does
        // nothing.
        if (!popped && !isCurrent) {
            onStop()
        }
    }

    /**
     * Only ShortcutsViewModel is supported. Any other class throws IllegalArgumentException, with
     * its simple name appended to the looked-up message.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ShortcutsViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup.decode(49655) + modelClass.simpleName)
        }
        val shortcutsViewModel = ShortcutsViewModel(this)
        // Kept so onChildDismissed can refresh it when a MainScreenDelegate child is dismissed.
        this.viewModel = shortcutsViewModel
        @Suppress("UNCHECKED_CAST")
        return shortcutsViewModel as T
    }

    override fun onStop() {
        val route = RouteRegistrar.Route.Destinations

        controller?.let { navController ->
            NavigationUtils.navigateTo(navController, this, route, null) {
                // Popping up to the graph id with inclusive false clears every entry above the
                // graph's own entry.
                popUpTo(navController.graph.id) { inclusive = false }
            }
        }
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Navigation happens before the gate is marked ready, so work queued through postAction is
        // released only after the route change has been requested.
        onStop()
        clearPending()
    }

    /**
     * Each handled section adds exactly one child. QUICK_APPLY adds MainScreenDelegate directly,
     * which is the type onChildDismissed checks before refreshing. CARD_MANAGEMENT wraps it in a
     * NestedNavigator instead.
     */
    override fun openAction(section: SettingsSection) {
        when (section) {
            SettingsSection.PERSONAL_INFORMATION -> {
                this.addChild(ScreenNavigator(activity))
            }

            SettingsSection.ACCOUNT_SETTINGS -> {
                this.addChild(SimpleNavigationHost(activity))
            }

            SettingsSection.CARD_MANAGEMENT -> {
                this.addChild(NestedNavigator.Factory.create(MainScreenDelegate(activity)))
            }


            SettingsSection.ADDRESS_BOOK -> {
                this.addChild(FlowViewModelFactory(activity))
            }

            SettingsSection.USER_SETTINGS -> {
                this.addChild(ActivityNavHost(activity, primaryItems))
            }

            SettingsSection.QUICK_APPLY -> {
                this.addChild(MainScreenDelegate(activity))
            }

            SettingsSection.DOWNLOADS -> {
                this.addChild(ExportListFragment(activity, secondaryItems, primaryItems))
            }

            SettingsSection.SERVICE -> {
                // When standalone is true, a ScreenViewModelFactory is opened on the graph found
                // from this node. When it is false, the info dialog is shown instead.
                if (this.standalone) {
                    val graph = NavDestinationUtils.findGraph(this)
                    this.addChild(ScreenViewModelFactory(graph, activity))
                } else {
                    showInfoDialog()
                }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * The screen is added as a child before it receives the option. A null option just opens the
     * screen with no action.
     */
    @JvmName("handleEvent")
    fun handleEvent(event: Destination.MoreMenuDestination) {
        when (event) {
            is Destination.MoreMenuDestination.MoreMenuItem -> {
                val graph = NavDestinationUtils.findGraph(this)
                val screen =
                    ScreenViewModelFactory(graph, activity)
                this.addChild(screen)
                val option = event.option
                if (option != null) {
                    screen.onScreenAction(option)
                }
            }

            Destination.MoreMenuDestination.MoreMenuNone -> {
                this.addChild(ExportListFragment(activity, secondaryItems, primaryItems))
            }

            else -> {
                // no-op
            }
        }
    }

    fun clearPending() {
        pendingActions.markReady()
    }

    /**
     * The action is handed to the ReadyGate, whose markReady is called from attach and setLists
     * through clearPending.
     */
    fun postAction(action: () -> Unit) {
        pendingActions.whenReady(action)
    }

    /**
     * Resetting is forwarded entirely to the delegate. This node's own state is left unchanged.
     */
    override fun reset() {
        delegate.reset()
    }

    private fun applySelection(destination: Destination) {
        // The result is stored before dismissal, so a parent reading getPendingResult, as
        // onChildDismissed does here, sees the new value.
        this.setPendingResult(destination)
        this.detach()
    }

    /**
     * Opens a FileChooserDelegate inside a NestedNavigator. Its URI is built from a string
     * resource plus a looked-up path, resolved against the primary endpoint URI, and its toolbar
     * uses a close button.
     */
    private fun showInfoDialog() {
        this.addChild(
            NestedNavigator.Factory.create(
                FileChooserDelegate(
                    activity, resolveAgainst(
                        activity.getUri(
                            StringIds.pV, StringLookup.decode(49650)
                        ), Endpoints.instance.primaryUri
                    ),
                    DialogConfig.StandardDialogConfig(
                        0, ToolbarConfig.AppearanceConfig(
                            LayoutIds3.ky,
                            ToolbarConfig.ButtonStyle.CLOSE
                        )
                    ), null, null, null, TermsNavigator
                )
            )
        )
    }
}

package app.banking.session

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavController
import app.nav8.NavGraphs
import app.navigation.backpress.NavEntryState
import app.navigation13.NavDestinationUtils
import app.navigation13.NavigationUtils
import app.strings.LayoutIds3

/**
 * Hosts hostedNode inside its own nested graph graphId. While hostedNode is a child, navigation is routed
 * to the nested controller.
 */
class NestedNavigator(
    val hostedNode: ScreenNode,
    private val graphId: Int
) : ScreenNode() {
    /**
     * Must be set through attachNavController before handleBackPress, or before
     * currentNavController runs while hostedNode is a child. Otherwise lateinit throws.
     */
    lateinit var nestedNavController: NavController

    private var popped = false

    val isPopped: Boolean
        get() = popped

    val parentNavController: NavController?
        get() = super.currentNavController()

    val backPressedDispatcher = OnBackPressedDispatcher()

    fun attachNavController(navController: NavController) {
        this.nestedNavController = navController
    }

    // While the hosted screen is hosted here, navigation happens inside the nested graph.
    override fun currentNavController(): NavController? = if (children.contains(hostedNode)) {
        nestedNavController
    } else {
        super.currentNavController()
    }

    /**
     * Enabled dispatcher callbacks take priority. Next comes the nested back stack. Only when it
     * has nothing left to pop is the whole navigator dismissed.
     */
    fun handleBackPress() {
        if (backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed()
            return
        }

        if (!nestedNavController.popBackStack()) {
            dismiss()
        }
    }

    /**
     * The popped flag makes dismiss run once, since both handleBackPress and onChildDismissed can call
     * it.
     */
    override fun dismiss() {
        if (!popped) {
            popped = true
            // Uses super.currentNavController, not the override, so the outer stack is popped
            // rather than the nested one.
            super.currentNavController()?.popBackStack()
            dismissChildren()
            parent?.onChildDismissed(hostedNode)
        }
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)

        // Without a nav controller, attach does nothing more.
        val nav = navControllerOrNull ?: return
        NavigationUtils.navigateTo(
            nav,
            this,
            NavGraphs.Route.SettingsRoute,
            NavGraphs.Route.SettingsRoute.ThemeRoute(graphId)
        )
    }

    override fun onChildAttached(child: ScreenNode) {
        super.onChildAttached(child)
        parent?.onChildAttached(child)
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)

        if (children.isEmpty()) {
            dismiss()
        }
    }

    /**
     * The cast runs only after super.isSameKind returns true. Two navigators match only if their
     * hosted nodes also match.
     */
    override fun isSameKind(node: ScreenNode): Boolean =
        super.isSameKind(node) && hostedNode.isSameKind((node as NestedNavigator).hostedNode)

    override fun addChild(child: ScreenNode) {
        mutableChildren.add(child)
        child.attach(this)
    }

    /**
     * Re-adds hostedNode if it is missing. If it is present but bound to another controller, it is
     * stopped.
     */
    fun syncBackStack() {
        if (!children.contains(hostedNode)) {
            addChild(hostedNode)
        } else if (hostedNode.navControllerOrNull != nestedNavController) {
            (hostedNode as? LifecycleListener)?.onStop()
        }
    }

    companion object Factory {
        fun restore(
            entryState: NavEntryState,
            savedState: Bundle?
        ): NestedNavigator? = NavDestinationUtils.findDestinationFromBundle(
            entryState.screenNodes,
            savedState
        ) as? NestedNavigator

        fun create(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator {
            return NestedNavigator(parent, graphId)
        }

        /** [create] under the name the flow hosts call it by. */
        fun wrap(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            create(parent, graphId)

        /** [create] under the name the configurable flow calls it by. */
        fun bind(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            create(parent, graphId)

        /** [create] under the name the export screen calls it by. */
        fun newInstance(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            create(parent, graphId)

        /** This node in a new navigator, as [create] does; for callers inside `with(NestedNavigator)`. */
        @JvmName("createFrom")
        fun ScreenNode.create(graphId: Int = LayoutIds3.navGraph): NestedNavigator = create(this, graphId)

        /** The same as [create], under the name some flow hosts call it by. */
        fun ScreenNode.asNested(graphId: Int = LayoutIds3.navGraph): NestedNavigator = create(this, graphId)

        /** [create] under the name the flow coordinator calls it by. */
        fun of(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            create(parent, graphId)
    }

    /** [Factory] under the name the sheet and chat hosts reach it by. */
    object Companion2 {
        fun create(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            Factory.create(parent, graphId)

        fun of(parent: ScreenNode, graphId: Int = LayoutIds3.navGraph): NestedNavigator =
            Factory.create(parent, graphId)
    }
}

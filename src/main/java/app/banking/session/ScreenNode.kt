package app.banking.session

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.config3.WeakRefDelegate
import app.strings.StringLookup
import java.util.UUID

abstract class ScreenNode : ScreenNodeBase(), ViewModelProvider.Factory, NavigationHost {
    var instanceId: UUID? = null
        private set

    private val childList = mutableListOf<ScreenNode>()
    protected val mutableChildren: MutableList<ScreenNode> get() = childList
    /**
     * Both expose the live list, not a copy; it changes as children attach and dismiss.
     */
    val children: List<ScreenNode> get() = childList
    val childNodes: List<ScreenNode> get() = childList

    private var parentDelegate: NavigationHost? by WeakRefDelegate()
    val parent: NavigationHost? get() = parentDelegate

    /**
     * Throws when no parent is set, so a detached node cannot resolve an activity.
     */
    override fun getActivity(): ComponentActivity = parent?.activity ?: throw IllegalArgumentException(StringLookup.lookup(25087).toString())
    override fun getNavController(): NavController? = currentNavController()

    /** The host's activity, as [getActivity]; throws when this node is not attached. */
    fun requireActivity(): ComponentActivity = activity
    @get:JvmName("navControllerOrNullValue")
    val navControllerOrNull get() = navController

    /**
     * The same as [navControllerOrNull], for callers that ask for it as a function.
     */
    fun getNavControllerOrNull(): NavController? = navController

    /**
     * The controller this node navigates with: its parent's, unless a subclass hosts its own.
     */
    open fun currentNavController(): NavController? = parent?.navController

    /**
     * Throws when no controller is available.
     */
    fun requireNavController(): NavController = checkNotNull(navController)

    /**
     * The same as [requireNavController].
     */
    fun navControllerOrFail(): NavController = requireNavController()

    /**
     * Set by attach and cleared by detach.
     */
    val isAttached get() = instanceId != null

    private fun setParent(host: NavigationHost?) {
        this.parentDelegate = host
    }

    override fun onChildDismissed(child: ScreenNode) {
        // A nested navigator is registered in place of the node it wraps
        if (!childList.remove(child)) {
            childList.filterIsInstance<NestedNavigator>().firstOrNull { it.hostedNode == child }?.let { childList.remove(it) }
        }
    }

    override fun onChildAttached(child: ScreenNode) {
    }

    open fun detach() {
        // Children go first, last added first. reversed() copies the list, which matters because
        // each child removes itself through onChildDismissed.
        dismissChildren()

        // Only an attached node notifies its parent, so a repeated detach does not.
        if (isAttached) parent?.onChildDismissed(this)
        instanceId = null
    }

    /**
     * Dismisses this node; the same as [detach] unless a subclass replaces it.
     */
    open fun dismiss() = detach()

    /** Ends this node's flow: the same as [dismiss]. */
    fun closeFlow() = dismiss()

    /** Ends this node's flow: the same as [dismiss], under the name the flow navigators call. */
    open fun finish() = dismiss()

    /** This node in a [NestedNavigator] of its own, ready to add as a child. */
    fun wrap(): NestedNavigator = NestedNavigator.create(this)

    fun dismissChildren() {
        for (child in children.reversed()) child.detach()
    }

    /**
     * The same as [dismissChildren].
     */
    fun closeChildren() = dismissChildren()

    override fun noModel(modelClass: Class<*>): Error = NotImplementedError(StringLookup.lookup(25089) + modelClass.simpleName + StringLookup.lookup(25090) + this::class.java.simpleName)

    /**
     * Compares exact runtime classes, so a subclass is not the same kind.
     */
    open fun isSameKind(other: ScreenNode) = this::class.java == other::class.java

    override fun attachNode(host: NavigationHost?) {
        // parent is never reset, so a node attaches once; a second attach throws, even after
        // detach.
        if (parent != null) throw IllegalStateException(StringLookup.lookup(25092).toString())

        setParent(host)
        if (!isAttached && host != null) host.onChildAttached(this)
        this.instanceId = UUID.randomUUID()
    }

    open fun addChild(child: ScreenNode) {
        // The child is listed before it attaches, so it is already in children during its own
        // attach.
        childList.add(child)
        child.attach(this)
    }
}

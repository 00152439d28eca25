package app.navigation13

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import app.banking.session.BankingFlowController
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.strings.StringLookup
import java.util.UUID

object NavDestinationUtils {

    /**
     * Walks up from the node itself. If no ancestor is a BankingFlowController, the non-null cast
     * of parent throws.
     */
    tailrec fun findGraph(screenNode: ScreenNode): BankingFlowController =
        screenNode as? BankingFlowController ?: findGraph(screenNode.parent as ScreenNode)

    fun findDestinationFromBundle(
        screenNode: ScreenNode,
        args: Bundle?,
    ): ScreenNode? =
        args?.getString(StringLookup.decode(40733))?.let {
            findDestinationById(screenNode, UUID.fromString(it))
        }

    fun findDestinationFromEntry(
        screenNode: ScreenNode,
        navBackStackEntry: NavBackStackEntry?,
    ): ScreenNode? = findDestinationFromBundle(screenNode, navBackStackEntry?.arguments)

    fun findDestinationById(
        screenNode: ScreenNode,
        id: UUID?,
    ): ScreenNode? {
        // Depth-first and pre-order: the node is tested before its children, and the first match
        // ends the search.
        if (screenNode.instanceId == id) {
            return screenNode
        }
        screenNode.children.forEach {
            val destination = findDestinationById(it, id)
            if (destination != null) return destination
        }
        return null
    }

    /**
     * The node found by [findDestinationById], which serves as the view model factory of the
     * destination with that id.
     */
    fun viewModelFactory(
        screenNode: ScreenNode,
        id: UUID?,
    ): ScreenNode? = findDestinationById(screenNode, id)

    /** [findDestinationById] under the name the route contents of app.screens2 call it by. */
    fun childNode(
        screenNode: ScreenNode,
        id: UUID?,
    ): ScreenNode? = findDestinationById(screenNode, id)

    /** [findDestinationById] under the name some graphs call it by. */
    fun findNode(
        screenNode: ScreenNode,
        id: UUID?,
    ): ScreenNode? = findDestinationById(screenNode, id)

    fun <T : ScreenNode> findDestinationOfType(
        screenNode: ScreenNode,
        type: Class<T>,
    ): T? {
        // The node itself counts, so the result is the first instance of type in pre-order.
        if (type.isInstance(screenNode)) {
            return type.cast(screenNode)
        }
        screenNode.children.forEach {
            val destination = findDestinationOfType(it, type)
            if (destination != null) return destination
        }

        return null
    }

    tailrec fun findHostNode(screenNode: ScreenNode): NestedNavigator? =
        (screenNode.parent as? NestedNavigator) ?:
            if (screenNode.parent is ScreenNode) {
                findHostNode(screenNode.parent as ScreenNode)
            } else {
                null
            }
}

/** [NavDestinationUtils.findGraph] called on the node. */
fun ScreenNode.findGraph(): BankingFlowController = NavDestinationUtils.findGraph(this)

/** The banking flow controller that guards the session's navigation, as [findGraph] finds it. */
fun ScreenNode.sessionGuard(): BankingFlowController = NavDestinationUtils.findGraph(this)

/** The banking flow controller that hosts the node, as [findGraph] finds it. */
fun ScreenNode.hostController(): BankingFlowController = NavDestinationUtils.findGraph(this)

/** [NavDestinationUtils.findDestinationFromBundle] called on the node. */
fun ScreenNode.findDestinationFromBundle(args: Bundle?): ScreenNode? =
    NavDestinationUtils.findDestinationFromBundle(this, args)

/** [NavDestinationUtils.findDestinationFromEntry] called on the node. */
fun ScreenNode.findDestinationFromEntry(navBackStackEntry: NavBackStackEntry?): ScreenNode? =
    NavDestinationUtils.findDestinationFromEntry(this, navBackStackEntry)

/** [NavDestinationUtils.findDestinationById] called on the node. */
fun ScreenNode.findDestinationById(id: UUID?): ScreenNode? = NavDestinationUtils.findDestinationById(this, id)

/** The same search as [findDestinationById]. */
fun ScreenNode.findScreenNode(id: UUID?): ScreenNode? = NavDestinationUtils.findDestinationById(this, id)

/** [NavDestinationUtils.findHostNode] called on the node. */
fun ScreenNode.findHostNode(): NestedNavigator? = NavDestinationUtils.findHostNode(this)

package navutil

import androidx.fragment.app.Fragment
import app.banking.session.FragmentScreenNode
import app.banking.session.ScreenNode

/**
 * The fragment of type [type] that a child of [node] shows, or null when none does.
 */
fun <T : Fragment> findFragment(node: ScreenNode, type: Class<T>): T? =
    node.children.filterIsInstance<FragmentScreenNode>()
        .map { it.fragment }
        .firstOrNull { type.isInstance(it) }
        ?.let { type.cast(it) }

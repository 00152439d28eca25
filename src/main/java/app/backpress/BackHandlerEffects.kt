/*
 * Composable that registers one remembered BackCallback with a back dispatcher and enables it only
 * while the given node is a BackPressHandler. The dispatcher is taken from the node's host node,
 * or else from the composition's dispatcher owner. The registration is tied to the current
 * lifecycle owner and is redone whenever the lifecycle owner or the dispatcher changes.
 */
package app.backpress

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.banking.session.BackPressHandler
import app.banking.session.ScreenNode
import app.navigation13.NavDestinationUtils
import app.strings.StringLookup

@Composable
fun BackHandler(firstScreenNode: ScreenNode?) {
    // Lets the single remembered callback see the latest node across recompositions without being
    // recreated.
    val currentFirstScreenNodeState = rememberUpdatedState(newValue = firstScreenNode)

    val backCallback: BackCallback = remember { BackCallback(currentFirstScreenNodeState) }

    SideEffect {
        backCallback.apply {
            isEnabled = currentFirstScreenNodeState.value is BackPressHandler
        }
    }

    val dispatcherCallback = currentFirstScreenNodeState.value
        ?.let { NavDestinationUtils.findHostNode(it) }
        ?.backPressedDispatcher
        ?: LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ?: throw IllegalStateException(StringLookup.decode(5658).toString())
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(key1 = lifecycleOwner, key2 = dispatcherCallback) {
        dispatcherCallback.addCallback(lifecycleOwner, backCallback)

        onDispose {
            // Removing the callback on dispose keeps a replaced dispatcher from holding the old
            // registration.
            backCallback.remove()
        }
    }
}

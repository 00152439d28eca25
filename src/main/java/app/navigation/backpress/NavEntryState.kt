package app.navigation.backpress

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.banking.session.ScreenNode

/**
 * The activity side of the screen-node tree: it holds the root node and joins each fragment to the
 * node its arguments name ([BackPressHandler] is the implementation the activity delegates to).
 *
 * The activity and its delegate name each member differently, so each is one chain of defaults:
 * every default hands on to the next name and the last one back to the first, and an implementor
 * overrides any one name of a chain.
 */
interface NavEntryState {
    /** The root screen node. */
    val coordinator: ScreenNode get() = screenNodes
    val screenNodes: ScreenNode get() = coordinator

    /** The view-model factory for [fragment]: the destination node its arguments name. */
    fun getViewModelFactory(fragment: Fragment): ViewModelProvider.Factory = createViewModelFactory(fragment)
    fun createViewModelFactory(fragment: Fragment): ViewModelProvider.Factory = getViewModelFactory(fragment)

    /** Gives [fragment] the nav controller and back dispatcher of its destination. */
    fun bindFragment(fragment: Fragment): Unit = attachFragment(fragment)
    fun attachFragment(fragment: Fragment): Unit = bindFragment(fragment)

    /** Adds the back callback of [fragment]'s destination once its view exists. */
    fun registerBackCallback(fragment: Fragment): Unit = observeFragment(fragment)
    fun observeFragment(fragment: Fragment): Unit = observe(fragment)
    fun observe(fragment: Fragment): Unit = registerBackCallback(fragment)
}

/*
 * Remembers the options of the latest navigate call for each container and can rebuild the
 * fragment back stack from the navigation state. navigate hands off to the base navigator, then
 * stores those options in a map that all instances share, keyed by container id.
 * commitPendingTransactions compares the primary navigation fragment with the top back stack entry
 * and, when they differ, replays every entry as a replace transaction built by
 * createFragmentTransaction. Each fragment is tagged with its entry id and made primary, which is
 * what the next comparison reads.
 */
package app.navigation.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.strings.StringLookup

@Navigator.Name("fragment")
open class TransactionFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId) {
    fun commitPendingTransactions() {
        val targetEntryId = state.backStack.value.lastOrNull()?.id
        val targetFragment = fragmentManager.primaryNavigationFragment

        // The replay runs only when there is no primary fragment, it is not visible, or its tag
        // differs from the top entry's id.
        if (targetFragment == null || !targetFragment.isVisible || targetFragment.tag != targetEntryId) {
            state.backStack.value.forEach {
                val options = destinationOptions[containerId]?.options
                val extras = destinationOptions[containerId]?.extras

                // The first entry, matched by identity, is committed without addToBackStack, so it
                // stays as the base that back presses cannot pop; each later entry is pushed under
                // its own id.
                val initialNavigation = it === state.backStack.value.first()
                createFragmentTransaction(it, options).apply {
                    if (!initialNavigation) {
                        addToBackStack(it.id)
                    }
                }.commit()
            }
        }
    }

    private fun createFragmentTransaction(
        entry: NavBackStackEntry,
        navOptions: NavOptions?
    ): FragmentTransaction {
        val destination = entry.destination as FragmentNavigator.Destination

        val arguments = entry.arguments
        val className = destination.className
        // A class name that begins with a dot is resolved against the app package, so ".ui.Home"
        // becomes the package name followed by ".ui.Home".
        val frag = className.let { if (it[0] == '.') context.packageName + it else it }
        val fragment = fragmentManager.fragmentFactory.instantiate(
            context.classLoader,
            frag
        ).apply { this.arguments = arguments }


        val ft = fragmentManager.beginTransaction()

        // -1 marks an animation as unset; if any one is set, the unset ones become 0, so an
        // enterAnim of 5 alone gives setCustomAnimations(5, 0, 0, 0).
        var enterAnim = navOptions?.enterAnim ?: -1
        var exitAnim = navOptions?.exitAnim ?: -1
        var popEnterAnim = navOptions?.popEnterAnim ?: -1
        var popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        // The entry id used as the tag is what commitPendingTransactions compares with the top
        // entry's id.
        ft.replace(containerId, fragment, entry.id)
        ft.setPrimaryNavigationFragment(fragment)
        ft.setReorderingAllowed(true)
        return ft
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        super.navigate(entries, navOptions, navigatorExtras)
        // Stored after super and keyed only by containerId in the companion map, so navigators
        // that share a container id overwrite each other's options.
        destinationOptions[containerId] = PendingNavigation(navOptions, navigatorExtras)
    }

    class PendingNavigation(
        val options: NavOptions?,
        extras: Navigator.Extras?
    ) {
        // Extras are not retained.
        val extras: Navigator.Extras?
            get() = null

        /**
         * extras always reads null, so equality and the hash depend only on options.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PendingNavigation) {
                return false
            }

            if (options != other.options) {
                return false
            }
            if (extras != other.extras) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = options?.hashCode() ?: 0
            result = 31 * result + (extras?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return StringLookup.get(51984) + options + StringLookup.get(51985) + extras + StringLookup.get(51986)
        }
    }

    companion object {
        private val destinationOptions = mutableMapOf<Int, PendingNavigation>()
    }
}

/*
 * Shows each back stack entry as a DialogFragment tagged with the entry's id, and keeps the
 * NavigatorState in step with those dialogs. navigate and onLaunchSingleTop create dialogs through
 * createDialog, which attaches one shared lifecycle observer, then push or relaunch the entry. The
 * observer marks transitions complete on resume and destroy, and pops an entry when its dialog
 * stops while no longer showing. Each public operation is skipped, with only a log line, once the
 * fragment manager has saved its state.
 */
package app.navigation.base

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import app.logging.AppLog
import app.strings.StringLookup

@Navigator.Name("fragmentDialog")
class DialogNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
) : Navigator<DialogNavigator.Destination>() {
    /**
     * Dialogs created by this navigator, keyed by entry id, until the fragment manager attaches
     * them; this lets onLaunchSingleTop find a dialog that findFragmentByTag may not return yet.
     */
    private val dialogsByTag = mutableMapOf<String, DialogFragment>()
    /**
     * Ids of back stack entries whose fragment was not found in onAttach; the observer is added
     * once a fragment with that tag attaches.
     */
    private val restoredTags = mutableSetOf<String>()

    private val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    val dialogFragment = source as DialogFragment
                    // A dialog created for an id that no longer has a back stack entry is
                    // dismissed at once.
                    state.backStack.value.any { it.id == dialogFragment.tag }.takeIf { !it }?.let { dialogFragment.dismiss() }
                }
                Lifecycle.Event.ON_RESUME -> {
                    source as DialogFragment
                    state.transitionsInProgress.value.lastOrNull { it.id == source.tag }
                        ?.let { state.markTransitionComplete(it) }
                }
                Lifecycle.Event.ON_STOP -> {
                    source as DialogFragment
                    // The entry is popped only when the dialog itself has closed, not when it
                    // stops while still showing.
                    if (!source.requireDialog().isShowing) {
                        val backStackEntry = state.backStack.value.lastOrNull { it.id == source.tag }
                        // Popping an entry that is not on top also pops every entry above it, so
                        // that case is logged.
                        if (state.backStack.value.lastOrNull() != backStackEntry) {
                            AppLog.info(StringLookup.get(46780) + source + StringLookup.get(46781))
                        }
                        backStackEntry?.let { state.popWithTransition(it, saveState = false) }
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    source as DialogFragment
                    state.transitionsInProgress.value.lastOrNull { it.id == source.tag }
                        ?.let { state.markTransitionComplete(it) }
                    // ON_DESTROY is the last event this observer needs from the dialog.
                    source.lifecycle.removeObserver(this)
                }
                else -> { }
            }
        }
    }

    override fun createDestination(): Destination = Destination(this)

    @Suppress("DEPRECATION")
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        // Fragment transactions cannot be committed after state is saved, so the request is
        // dropped and the back stack is left unchanged.
        if (fragmentManager.isStateSaved) {
            AppLog.info(StringLookup.get(32441))
            return
        }

        entries.forEach { entry -> show(entry) }
    }

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)

        // Dialogs that are already in the fragment manager get the observer now; the rest are
        // remembered by id.
        this.state.backStack.value.forEach { entry ->
            val dialogFragment = fragmentManager.findFragmentByTag(entry.id) as DialogFragment?
            dialogFragment?.lifecycle?.addObserver(observer) ?: restoredTags.add(entry.id)
        }

        // Runs on every fragment attach; removing the tag from restoredTags means the observer is
        // added only once per restored dialog.
        fragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (restoredTags.remove(fragment.tag)) {
                fragment.lifecycle.addObserver(observer)
            }
            dialogsByTag.remove(fragment.tag)
        }
    }

    override fun onLaunchSingleTop(backStackEntry: NavBackStackEntry) {
        if (fragmentManager.isStateSaved) {
            AppLog.info(StringLookup.get(32444))
            return
        }

        val existingDialog = dialogsByTag[backStackEntry.id] ?: fragmentManager.findFragmentByTag(backStackEntry.id) as? DialogFragment
        existingDialog?.let {
            // The observer is removed first so the old dialog's ON_STOP does not pop the entry
            // being relaunched.
            it.lifecycle.removeObserver(observer)
            it.dismiss()
        }

        createDialog(backStackEntry).show(fragmentManager, backStackEntry.id)
        state.onLaunchSingleTopWithTransition(backStackEntry)
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        if (fragmentManager.isStateSaved) {
            AppLog.info(StringLookup.get(32446))
            return
        }

        // popUpTo must be on the back stack. For the stack [A, B, C] with popUpTo B, popIndex is 1
        // and B and C are popped.
        val popIndex = state.backStack.value.indexOf(popUpTo)
        val entriesToPop = state.backStack.value.subList(popIndex, state.backStack.value.size)
        // Dismissed top first (C, then B); entries with no fragment in the manager are skipped.
        entriesToPop.reversed().mapNotNull {
            fragmentManager.findFragmentByTag(it.id)
        }.forEach {
            (it as DialogFragment).dismiss()
        }

        state.popWithTransition(popUpTo, savedState)
    }

    private fun show(entry: NavBackStackEntry) {
        val dialogFragment = createDialog(entry)
        dialogFragment.show(fragmentManager, entry.id)
        state.pushWithTransition(entry)
    }

    private fun createDialog(entry: NavBackStackEntry): DialogFragment {
        val destination = entry.destination as Destination
        // A name starting with '.' is relative to the app package, so ".ui.Picker" becomes the
        // package name followed by ".ui.Picker".
        val className = destination.getClassName().let { if (it[0] == '.') context.packageName + it else it }

        val dialogFragment = fragmentManager.fragmentFactory.instantiate(
            context.classLoader,
            className,
        )

        // Fails with IllegalArgumentException if the class is not a DialogFragment, which the cast
        // below relies on.
        require(DialogFragment::class.java.isAssignableFrom(dialogFragment::class.java)) {
            StringLookup.get(32435) + destination.getClassName() + StringLookup.get(32436)
        }

        with(dialogFragment as DialogFragment) {
            arguments = entry.arguments
            // The observer is added before show() so it sees every lifecycle event of the dialog.
            lifecycle.addObserver(observer)
            dialogsByTag[entry.id] = this
        }

        return dialogFragment
    }

    /**
     * As a FloatingWindow, this destination is shown over the destination below it instead of
     * replacing it.
     */
    open class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator), FloatingWindow {
        private var className: String? = null

        fun setClassName(className: String): Destination = apply { this.className = className }

        /**
         * Throws IllegalStateException if setClassName was never called.
         */
        fun getClassName(): String = checkNotNull(className) { StringLookup.get(46377) }

        override fun equals(other: Any?): Boolean {
            // Two destinations are equal only if the base NavDestination fields and the class
            // names both match.
            if (other == null || other !is Destination || !super.equals(other)) return false
            return className == other.className
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (className.hashCode())
            return result
        }
    }
}

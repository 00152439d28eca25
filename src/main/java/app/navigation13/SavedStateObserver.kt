/*
 * Delivers a result stored under a key in a back stack entry's saved state once the entry resumes,
 * and stops watching when the given owner is destroyed.
 */
package app.navigation13

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

object SavedStateObserver {

    fun observeSavedStateResult(
        navBackStackEntry: NavBackStackEntry,
        key: String,
        lifecycleOwner: LifecycleOwner,
        onResult: (savedStateHandle: SavedStateHandle) -> Unit,
    ) {

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(key)) {
                // The key is removed after the callback runs, so a stored value is handed over
                // once; a value set again later triggers the callback on the next resume.
                onResult(navBackStackEntry.savedStateHandle)
                navBackStackEntry.savedStateHandle.remove<Any?>(key)
            }
        }

        navBackStackEntry.lifecycle.addObserver(observer)

        // Cleanup follows the owner's lifecycle, not the entry's: the entry observer is removed on
        // the owner's ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }
}

/** [SavedStateObserver.observeSavedStateResult] called on the back stack entry. */
fun NavBackStackEntry.observeSavedStateResult(
    key: String,
    lifecycleOwner: LifecycleOwner,
    onResult: (savedStateHandle: SavedStateHandle) -> Unit,
) = SavedStateObserver.observeSavedStateResult(this, key, lifecycleOwner, onResult)

/*
 * Attaches a destination listener to a NavController only while a lifecycle owner is resumed,
 * defaulting to navigation breadcrumbs.
 */
package app.reporting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

class DestinationListenerObserver(
    private val navController: NavController,
    private val listener: NavController.OnDestinationChangedListener = BreadcrumbDestinationListener(),
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Adding on resume and removing on pause keeps the listener registered once per
            // resumed period.
            Lifecycle.Event.ON_RESUME -> navController.addOnDestinationChangedListener(listener)
            Lifecycle.Event.ON_PAUSE -> navController.removeOnDestinationChangedListener(listener)
            else -> Unit
        }
    }
}

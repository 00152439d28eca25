/*
 * Leaves a navigation breadcrumb in Bugsnag for each destination a NavController moves to.
 */
package app.reporting

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.strings.StringLookup
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

class BreadcrumbDestinationListener : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        args: Bundle?,
    ) {
        try {
            // Destinations without a route use a fixed lookup string, and args are never recorded;
            // a failed call must not interrupt navigation.
            Bugsnag.leaveBreadcrumb(
                destination.route ?: StringLookup.get(40028),
                emptyMap(),
                BreadcrumbType.NAVIGATION,
            )
        } catch (ignored: IllegalStateException) {
            // A breadcrumb that cannot be left is ignored.
        }
    }
}

/*
 * A suspending callable whose only work is recording a screen view through MoreMenuAnalytics.
 */
package app.screens2

import app.menu.MoreMenuAnalytics

class PrefetchCoroutine {
    suspend operator fun invoke() {
        MoreMenuAnalytics.trackScreenView()

    }
}

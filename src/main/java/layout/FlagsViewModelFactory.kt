/*
 * Acts as a screen node that pushes itself to the Start route on attach and supplies a
 * ListViewModel backed by flags read from the activity's resources. The list's close and refresh
 * callbacks both end in detach, which pops the back stack.
 */
package layout

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.listing.ListViewModel
import navigation.navigateTo
import app.navigation9.NavRoutes
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode

class FlagsViewModelFactory(
    private val activity: Activity,
    private val refresher: RefreshCallback,
) : ScreenNode(), ListViewModel.ListCallbacks {

    /**
     * Read once at construction, so every ListViewModel this factory creates shares the same
     * store.
     */
    private val flags = FlagsFactory.fromResources(activity.resources)

    interface RefreshCallback {
        fun refresh()
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        navControllerOrNull?.navigateTo(
            screenNode = this,
            route = NavRoutes.Route.Start,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (
            if (modelClass.isAssignableFrom(ListViewModel::class.java)) {
                ListViewModel(
                    callbacks = this,
                    store = flags,
                    context = activity,
                )
            } else {
                super.create(modelClass)
            }
        ) as T
    }

    override fun onClose() {
        detach()
    }

    override fun refresh2() {
        // The owner is notified before this screen is popped.
        refresher.refresh()
        detach()
    }

    override fun detach() {
        navControllerOrNull?.popBackStack()
        super.detach()
    }
}

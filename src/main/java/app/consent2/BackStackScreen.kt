/*
 * A screen node that navigates to the home route when attached. On reload it pops the back stack
 * and then hands control to the Closable it was given. It creates only DismissViewModel, with
 * itself as the dismiss listener, and rejects any other class.
 */
package app.consent2

import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation13.navigateTo
import app.navigation3.HomeNavGraph
import app.request.DismissViewModel
import app.strings.StringLookup

class BackStackScreen(
    private val closable: Closable
) : ScreenNode(), DismissViewModel.DismissListener {

    override fun attach(host: NavigationHost) {
        super.attach(host)
        navControllerOrNull?.navigateTo(this, HomeNavGraph.HomeRouteBase.HomeRoute)
    }

    override fun reload() {
        // The pop is skipped when no nav controller is available, but close still runs.
        navControllerOrNull?.popBackStack()
        closable.close()
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>): T = createModel(viewModelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(viewModelClass: Class<*>): ViewModel {
        if (viewModelClass.isAssignableFrom(DismissViewModel::class.java)) {
            return DismissViewModel(this)
        } else {
            throw IllegalArgumentException(StringLookup.decode(49193) + viewModelClass.simpleName)
        }
    }

    fun interface Closable {
        fun close()
    }
}

/*
 * Shows a SearchViewModel over the given items for one Account. On attach it navigates to
 * SecondaryRoute. When an item is opened, it is serialized into a Bundle stored in the previous
 * back-stack entry's SavedStateHandle, so the screen returned to can read it. reload then pops
 * back and detaches this node.
 */
package app.consent2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation13.NavigationUtils
import app.navigation3.AppNavGraph
import app.search3.SearchViewModel
import app.settings6.SettingItem
import app.strings.StringLookup

class ResultScreenFactory(
    private val items: List<Any?>,
    private val source: Account,
    private val flag: Boolean
) : ScreenNode(), SearchViewModel.ActionListener {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup.decode(48225) + modelClass.simpleName)
        }
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel(this, source, items as List<SettingItem>, flag) as T
    }
    override fun reload() {
        controller?.popBackStack()
        detach()
    }
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        controller?.let { NavigationUtils.navigateTo(it, this, AppNavGraph.Route.SecondaryRoute) }
    }
    override fun openItem(item: SettingItem) {
        // Without a previous back-stack entry nothing is written, but reload still pops and
        // detaches.
        controller?.previousBackStackEntry?.savedStateHandle?.let { handle ->
            val bundle = Bundle().apply {
                putSerializable(StringLookup.decode(48227), item)
            }
            handle[StringLookup.decode(48228)] = bundle
        }
        reload()
    }
    companion object
}

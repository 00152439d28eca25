/*
 * Callback contract that receives the set of AppFeature items after a change.
 */
package app.strings

import app.domain2.AppFeature

interface ItemsListener {
    fun onItemsChanged(items: Set<AppFeature>)
}

/*
 * Wraps a SettingItem callback; dispatch passes each item straight to it.
 */
package app.search4

import app.settings6.SettingItem

class ClickHandler(private val onClick: (SettingItem) -> Unit) {
    fun dispatch(item: SettingItem) = onClick(item)
}

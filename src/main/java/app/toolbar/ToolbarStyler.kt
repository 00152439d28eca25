/*
 * Copies each non-null property of a ToolbarConfig onto an existing Toolbar through a single
 * static call, so null properties leave the toolbar's current settings unchanged.
 */
package app.toolbar

import androidx.appcompat.widget.Toolbar

/** Utility API for applying [ToolbarConfig]s onto a [Toolbar]. */
abstract class ToolbarStyler {
    companion object {
        @JvmStatic
        fun apply(toolbar: Toolbar, config: ToolbarConfig) {
            config.titleAppearance?.let {
                toolbar.setTitleTextAppearance(toolbar.context, it)
            }
            config.titleAppearanceRes?.let {
                toolbar.setNavigationIcon(it)
            }
            config.toolbarMenuRes?.let {
                toolbar.setNavigationContentDescription(it)
            }
            // inflateMenu appends items to the toolbar's current menu, so applying the same config
            // twice repeats them.
            config.toolbarMenu?.let {
                toolbar.inflateMenu(it)
            }
        }
    }
}

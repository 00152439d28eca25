/*
 * Sets the toolbar's navigation icon: the back icon when showBackIcon is true, otherwise the
 * default icon. ToolbarUtils offers the same call twice, with the toolbar passed first.
 */
package app.navigation13

import androidx.appcompat.widget.Toolbar
import app.strings.DrawableResources

fun Toolbar.setNavigationIcon(showBackIcon: Boolean) {
    setNavigationIcon(if (showBackIcon) DrawableResources.backNavigationIcon else DrawableResources.defaultNavigationIcon)
}

/** [setNavigationIcon] with the toolbar as first argument. */
object ToolbarUtils {
    fun setNavigationIcon(toolbar: Toolbar, showBackIcon: Boolean) = toolbar.setNavigationIcon(showBackIcon)

    /** Same as [setNavigationIcon]. */
    fun applyStyle(toolbar: Toolbar, showBackIcon: Boolean) = toolbar.setNavigationIcon(showBackIcon)
}

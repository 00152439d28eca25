/*
 * Keeps the navigation, overflow and menu item icons of an AppCompat toolbar tinted with one
 * color. Changing iconTint retints all three at once, and inflateMenu applies the current tint to
 * newly inflated items.
 */
package com.obtavex.mobile.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import strings.Attrs
import theme.ThemeAttrs

class TintingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Attrs.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    var iconTint: Int = defaultIconTint()
        set(value) {
            // Reassigning the current color does nothing, so icons set since the last change keep
            // their own tint.
            if (value == field) return
            navigationIcon = navigationIcon?.tintDrawable(value)
            overflowIcon = overflowIcon?.tintDrawable(value)
            setMenuIconColor(value)
            field = value
        }

    private fun defaultIconTint() =
        ThemeAttrs.resolveColor(this, android.R.attr.colorControlNormal)

    /**
     * mutate() gives the drawable its own state, so the tint does not spread to other users of the
     * same resource.
     */
    private fun Drawable.tintDrawable(value: Int): Drawable =
        mutate().also { it.setTint(value) }

    private fun setMenuIconColor(value: Int) {
        menu.forEach { item: MenuItem ->
            item.icon = item.icon?.tintDrawable(value)
        }
    }

    override fun inflateMenu(resId: Int) {
        super.inflateMenu(resId)
        // Freshly inflated menu icons are tinted with iconTint.
        setMenuIconColor(iconTint)
    }
}

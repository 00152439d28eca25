/*
 * Maps a boolean to VISIBLE or GONE, so a hidden view takes no layout space.
 */
package app.ui.binding2

import android.view.View
import androidx.databinding.BindingAdapter

object VisibilityBinding {
    @BindingAdapter("visibleOrGone")
    @JvmStatic
    fun setVisible(
        view: View,
        visible: Boolean,
    ) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/*
 * Creates RecyclerView holders for a spacer view whose height comes from a dimension resource
 * passed in at creation.
 */
package app.ui.loadstate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpacerBinding

class ItemSpacerHolder(binding: SpacerBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, spacerTopRes: Int): ItemSpacerHolder =
            SpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                // Only the height is overwritten, rounded to whole pixels by
                // getDimensionPixelSize; the width stays as the layout defines it.
                spacer.layoutParams.height = spacer.resources.getDimensionPixelSize(spacerTopRes)
                ItemSpacerHolder(this)
            }
    }
}

/*
 * Holds one RecyclerView row that shows a single title text. create inflates the layout for the
 * parent without attaching it, pads the title view from dimension resources and wraps the binding.
 * Callers then fill the row with setText.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.strings.DimenRes
import app.ui.binding.TitleTextBinding

class TextItemViewHolder(
    private val binding: TitleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setText(text: String) {
        binding.text = text
    }

    companion object {
        fun create(
            parent: ViewGroup,
            horizontalSpacingDimenResId: Int,
            topSpacingDimenResId: Int = DimenRes.defaultSpacing,
            bottomSpacingDimenResId: Int = DimenRes.defaultSpacing
        ): TextItemViewHolder =
            TitleTextBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // Each id becomes whole pixels for the current density; an unknown id throws
                    // Resources.NotFoundException.
                    val horizontal = parent.resources.getDimensionPixelSize(horizontalSpacingDimenResId)
                    val top = parent.resources.getDimensionPixelSize(topSpacingDimenResId)
                    val bottom = parent.resources.getDimensionPixelSize(bottomSpacingDimenResId)
                    // The same horizontal value goes on both left and right, and only the title
                    // view is padded, not the row root.
                    titleView.setPadding(horizontal, top, horizontal, bottom)
                }
                .let { TextItemViewHolder(it) }
    }
}

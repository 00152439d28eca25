/*
 * Binds one Annotation2.AnnotationItem into an inflated TextSettersBinding row. ContentFormatter
 * turns the item's tag and value into the primary text, the secondary text and the content
 * description. The row's bottom padding depends on whether it is the last row of the list.
 * Instances are made only through the companion's create, because the constructor is private.
 */
package app.layout

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.annotation.Annotation2
import app.content.ContentFormatter
import app.layout.ResourceDimens.dimensionOffset
import app.strings.DimenRes
import app.ui.binding.TextSettersBinding

internal class ContentViewHolder private constructor(
    private val binding: TextSettersBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Recycled holders are rebound for new items, so every field, including the bottom padding, is
     * set on each call; skipping one would leave the previous item's value showing.
     */
    fun bind(item: Annotation2.AnnotationItem, isLast: Boolean) {
        val context = binding.rootLayout.context
        binding.setPrimaryText(ContentFormatter.resolveTitle(item.tag, context))

        binding.setSecondaryText(ContentFormatter.formatSection(item.value, context))

        binding.setTextAppearance(item.index)

        binding.setContentDescription(
            ContentFormatter.formatWithTitle(item.value, context, item.tag)
        )

        binding.rootLayout.apply {
            val resources: Resources = this.resources
            // Only the bottom edge changes with isLast; start, top and end keep whatever padding
            // the row already has.
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                dimensionOffset(isLast, DimenRes.edgeSpacing, resources)
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
            // attachToRoot is false because RecyclerView attaches the row to the parent itself.
            val binding = TextSettersBinding.inflate(inflater, parent, false)
            return ContentViewHolder(binding)
        }
    }
}

/*
 * Shows a TagAnnotation's resolved title as a section heading in a SingleTextBinding row. Top
 * padding is chosen from whether the row is first, using edgeSpacing. Bottom padding is chosen
 * from whether it is last, using headerBottomSpacing. The adapter supplies both flags from the
 * item's position.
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
import app.ui.binding.SingleTextBinding

internal class HeaderViewHolder private constructor(
    private val binding: SingleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
            // Passing false leaves attaching the row to RecyclerView, which adds it to the parent
            // itself.
            val binding = SingleTextBinding.inflate(inflater, parent, false)
            return HeaderViewHolder(binding)
        }
    }

    fun bind(
        tagAnnotation: Annotation2.TagAnnotation,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        val context = binding.rootLayout.context
        binding.setText(ContentFormatter.resolveTitle(tagAnnotation.tag, context))
        with(binding.rootLayout) {
            val resources: Resources = this.resources
            // Both vertical edges are set again on every bind, because a reused holder may have
            // been padded for a first or last position before.
            setPaddingRelative(
                paddingStart,
                dimensionOffset(isFirst, DimenRes.edgeSpacing, resources),
                paddingEnd,
                dimensionOffset(isLast, DimenRes.headerBottomSpacing, resources)
            )
        }
    }
}

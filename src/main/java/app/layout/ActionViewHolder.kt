/*
 * Holds one inflated ConstrainedTextsBinding row for a RecyclerView, built only through create;
 * its bind takes a NullAnnotation with a last-item flag but sets no view.
 */
package app.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.annotation.Annotation2
import app.ui.binding.ConstrainedTextsBinding

internal class ActionViewHolder private constructor(
    private val binding: ConstrainedTextsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ActionViewHolder {
            // Passing false leaves attaching the row to RecyclerView, while parent still supplies
            // layout params.
            val binding = ConstrainedTextsBinding.inflate(inflater, parent, false)
            return ActionViewHolder(binding)
        }
    }

    fun bind(annotation: Annotation2.NullAnnotation, isLast: Boolean) {
        // Binding this item type is not supported and always fails.
        throw NullPointerException()

    }
}

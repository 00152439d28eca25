/*
 * Adapts a flat list of Annotation2 values into three kinds of RecyclerView row. getItemViewType
 * picks header, content or action from the item's subtype, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then casts the item back to the subtype that holder expects
 * and passes first/last flags that drive edge padding. setItems replaces the whole list and
 * triggers a full rebind.
 */
package app.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.annotation.Annotation2

internal class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
        private const val VIEW_TYPE_ACTION = 2
    }

    /**
     * Replaced as a whole by setItems; adapter positions index straight into this list.
     */
    private var items: List<Annotation2> = emptyList()

    fun setItems(newItems: List<Annotation2>) {
        items = newItems
        // A full refresh with no diffing, so every visible row is rebound against the new list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * TagAnnotation items become headers and NullAnnotation items actions; every other subtype takes the content type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Annotation2.TagAnnotation -> VIEW_TYPE_HEADER
            is Annotation2.NullAnnotation -> VIEW_TYPE_ACTION
            else -> VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder.create(inflater, parent)
            VIEW_TYPE_CONTENT -> ContentViewHolder.create(inflater, parent)
            VIEW_TYPE_ACTION -> ActionViewHolder.create(inflater, parent)
            else -> ContentViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getItemViewType. Any subtype other than TagAnnotation and
        // NullAnnotation gets a ContentViewHolder, so it must be an AnnotationItem or the cast
        // throws ClassCastException.
        when (holder) {
            is HeaderViewHolder -> holder.bind(
                tagAnnotation = getItem(position) as Annotation2.TagAnnotation,
                isFirst = isFirst(position),
                isLast = isLast(position)
            )
            is ContentViewHolder -> holder.bind(
                item = getItem(position) as Annotation2.AnnotationItem,
                isLast = isLast(position)
            )
            is ActionViewHolder -> holder.bind(
                annotation = getItem(position) as Annotation2.NullAnnotation,
                isLast = isLast(position)
            )
        }
    }

    private fun getItem(position: Int): Annotation2 = items[position]

    private fun isFirst(position: Int): Boolean = position == 0

    /**
     * With 5 items, position 4 is last because 4 + 1 == 5.
     */
    private fun isLast(position: Int): Boolean = position + 1 == itemCount
}

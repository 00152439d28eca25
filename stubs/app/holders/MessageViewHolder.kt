// Stand-in for the chat SDK's base message view holder (shrunk into app.holders); the SDK is not
// served by any registry. Only the members that the in-tree app.chat.CarouselViewHolder calls.
package app.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.messaging.MessageListener

/** A chat list row of one message kind, styled by [getStyleResId]. */
abstract class MessageViewHolder(
    itemView: View,
    /** Where the row reports what the user does with its message. */
    protected val listener: MessageListener,
) : RecyclerView.ViewHolder(itemView) {
    /** The style the row's views read their attributes from. */
    abstract fun getStyleResId(): Int

    /** The context of the row's view. */
    fun getContext(): Context = itemView.context
}

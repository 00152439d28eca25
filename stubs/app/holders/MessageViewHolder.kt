// Stand-in for the chat SDK's base message view holder (shrunk into app.holders); the SDK is not
// served by any registry. Only the members that the in-tree app.chat.CarouselViewHolder and
// app.chat.MessageAdapter call. Plain stand-in: the SDK's row views are not part of this build, so
// binding a message sets nothing.
package app.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.messaging.MessageListener
import java.util.Date
import nu.drararex.android.data.model.Message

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

    /** Shows [message], an item of a message sent at [date]; sets nothing here (see the top). */
    open fun bind(message: Message, date: Date?) {
    }
}

/*
 * Feeds a RecyclerView from the list the held Message returns from c(). The item count is that
 * list's size, or 0 when the list is null. Every position is created as a CarouselViewHolder and
 * bound to its list element together with the message's d() value.
 */
package app.chat;

import app.messaging.MessageListener;
import app.messaging.ViewTypeResolver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nu.drararex.android.data.model.Message;

/**
 * RecyclerView adapter that shows the carousel items of a message, each bound
 * through a CarouselViewHolder.
 */
public final class MessageAdapter extends RecyclerView.Adapter {
    private final Message conversation;
    private final MessageListener listener;

    public MessageAdapter(Message key, MessageListener comparison) {
        this.conversation = key;
        this.listener = comparison;
    }

    public final void bindMessage(CarouselViewHolder first, int position) {
        List c = this.conversation.c();
        // A null list leaves the holder unbound; getItemCount reports 0 in that case, so this
        // branch is normally not reached.
        if (c == null) {
            return;
        }
        first.bind((Message) c.get(position), this.conversation.d());
    }

    @Override
    public final CarouselViewHolder onCreateViewHolder(ViewGroup _this, int otherKey) {
        // Inflating with the parent and false builds matching LayoutParams without attaching the
        // view, which CarouselViewHolder then changes.
        View inflate = LayoutInflater.from(_this.getContext()).inflate(ViewTypeResolver.layoutResource(otherKey), _this, false);
        return new CarouselViewHolder(inflate, this.listener);
    }

    @Override
    public final int getItemCount() {
        List c = this.conversation.c();
        return c == null ? 0 : c.size();
    }

    @Override
    public final int getItemViewType(int index) {
        // Every item reports view type 2, so onCreateViewHolder always inflates the layout for
        // type 2.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CarouselViewHolder
        // instances.
        bindMessage((CarouselViewHolder) holder, position);
    }
}

/*
 * Shows the list returned by the wrapped message's c() as carousel rows. The item count is 0 when
 * that list is null. Every position uses view type 2, whose layout ViewTypeResolver maps to a
 * resource. Each holder receives the shared listener and is bound with its own item and the
 * wrapped message's d().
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

    public MessageAdapter(Message conversation, MessageListener listener) {
        this.conversation = conversation;
        this.listener = listener;
    }

    public final void bindMessage(CarouselViewHolder holder, int position) {
        List items = this.conversation.c();
        // When the list is null, getItemCount already reports 0, so this guard only matters if c()
        // changes between calls.
        if (items == null) {
            return;
        }
        // Each element is cast to Message, and all rows receive the same d() value from the
        // wrapped message.
        holder.bind((Message) items.get(position), this.conversation.d());
    }

    @Override
    public final CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(ViewTypeResolver.layoutResource(viewType), parent, false);
        return new CarouselViewHolder(inflate, this.listener);
    }

    @Override
    public final int getItemCount() {
        List items = this.conversation.c();
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int index) {
        // A constant type means all rows share one layout and one recycling pool.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CarouselViewHolder instances.
        bindMessage((CarouselViewHolder) holder, position);
    }
}

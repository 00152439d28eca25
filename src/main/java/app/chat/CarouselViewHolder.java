/*
 * Binds one carousel entry of a message through the shared MessageViewHolder logic. It uses the
 * agent carousel style and fixes the item width at 250dp once, during construction.
 */
package app.chat;

import app.holders.MessageViewHolder;
import app.messaging.MessageListener;
import app.ui.DpConverter;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import nu.drararex.android.R;

/**
 * View holder for a carousel item; uses the agent carousel style and a fixed 250dp width.
 */
public final class CarouselViewHolder extends MessageViewHolder {
    public CarouselViewHolder(View itemView, MessageListener listener) {
        super(itemView, listener);
        setupCarousel();
    }

    @Override
    public int getStyleResId() {
        return R.style.DrararexMessageAgentCarouselStyle;
    }

    private final void setupCarousel() {
        TypedArray a = getContext().obtainStyledAttributes(getStyleResId(), R.styleable.DrararexMessageCarousel);
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        // This writes into the view's existing LayoutParams, so itemView must already have them;
        // inflating against a parent, as MessageAdapter does, supplies them.
        layoutParams.width = DpConverter.dpToPx(250);
        a.recycle();
    }
}

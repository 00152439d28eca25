/*
 * Declares the views of a detail card, bound to a MessageSpec: a button, an info layout, two icons
 * and two text views. It also offers static helpers that inflate the card with no parent.
 * ItemDetailBindingImpl implements setViewModel and copies the spec's values into these views. The
 * aliases at the end forward to setViewModel and the action button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.config.MessageSpec;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;

public abstract class ItemDetailBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final InflatingConstraintLayout infoLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Written by the subclass's setViewModel. Both getViewModel and the binding pass read it.
     */
    protected MessageSpec mViewModel;

    protected ItemDetailBinding2(Object bindingComponent, View root, int localFieldCount, Button actionButton, InflatingConstraintLayout infoLayout, ImageView leftIcon, ImageView rightIcon, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Inflates without a binding component and returns a root that is not attached.
     */
    public static ItemDetailBinding2 inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, null);
    }

    public static ItemDetailBinding2 inflateWith(LayoutInflater layoutInflater, Object component) {
        // Passes null as the parent and false for attaching, so the caller must add the root to a
        // view hierarchy itself.
        return (ItemDetailBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.b, null, false, component);
    }

    public abstract void setViewModel(MessageSpec messageSpec);

    /** The spec the views show; null until one is set. */
    public MessageSpec getViewModel() {
        return mViewModel;
    }

    /** {@link #setViewModel} under the name the info screen sets its spec by. */
    public void setSpec(MessageSpec messageSpec) {
        setViewModel(messageSpec);
    }

    /** The action button, under the name the info screen closes by. */
    public Button getCloseButton() {
        return actionButton;
    }
}

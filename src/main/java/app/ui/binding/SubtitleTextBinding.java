/*
 * Declares the one text view of a layout and the static helpers that inflate it through data
 * binding. SubtitleTextBindingImpl supplies setText and the binding pass that copies the stored
 * text into the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class SubtitleTextBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Holds the last value passed to setText. The subclass writes it, and its binding pass reads
     * it.
     */
    protected String mText;

    protected SubtitleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Inflates without a binding component. viewGroup and attachToRoot are passed through
     * unchanged.
     */
    public static SubtitleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static SubtitleTextBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Attachment follows attachToRoot. component is the binding component, which is null when called from
        // inflate().
        return (SubtitleTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.C, viewGroup, attachToRoot, component);
    }

    /** The text last set, as data binding's generated getter returns it. */
    public String getText() {
        return mText;
    }

    public abstract void setText(String text);
}

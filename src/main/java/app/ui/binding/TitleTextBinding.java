package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

/**
 * Abstract binding for a single TextView fed by setText. The generated subclass does the
 * rebinding.
 */
public abstract class TitleTextBinding extends ViewDataBinding {
    public final TextView titleView;
    protected String mText;

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public static TitleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static TitleTextBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Attachment to viewGroup follows attachToRoot. component is the binding component, which is null when
        // called from inflate().
        return (TitleTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.E, viewGroup, attachToRoot, component);
    }

    /** The text last set, as data binding's generated getter returns it. */
    public String getText() {
        return mText;
    }

    public abstract void setText(String text);
}

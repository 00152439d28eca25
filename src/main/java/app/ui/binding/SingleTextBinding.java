/*
 * Wraps a constraint layout and one text view, together with a bindable text string whose abstract
 * setText a subclass implements. Inflation of LayoutIds.singleText goes from the three-argument
 * overload, with a null component, to the four-argument one and then to
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * setText accepts null, so this field may be null.
     */
    @Bindable
    protected String text;

    @NonNull
    public final TextView textView;

    /**
     * Both views are stored in final fields, so a binding always refers to the views it was built
     * with.
     */
    protected SingleTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SingleTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.singleText, viewGroup, attachToRoot, component);
    }

    /**
     * Accepts null; how a null text reaches textView is left to the implementation.
     */
    public abstract void setText(@Nullable String str);
}

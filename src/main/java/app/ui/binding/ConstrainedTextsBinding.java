/*
 * Gives typed access to a constraint layout, a title text view and a subtitle text view, plus a
 * bindable text value, for the layout LayoutIds.constrainedTexts. Callers use the three-argument
 * inflate, which forwards to the four-argument one with a null component. That overload inflates
 * the layout through ViewDataBinding.inflateInternal and casts the result to this type.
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

public abstract class ConstrainedTextsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Protected and assigned nowhere in this class, so only subclasses write it.
     */
    @Bindable
    protected String text;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Each view reference is stored once in a final field, so the set of views a binding holds
     * never changes after construction.
     */
    protected ConstrainedTextsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ConstrainedTextsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // With attachToRoot true the root is attached to viewGroup. With a null viewGroup nothing is
        // attached.
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static ConstrainedTextsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup and attachToRoot go straight to the inflater; a parent passed with
        // attachToRoot false only supplies layout params for the root.
        return (ConstrainedTextsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.constrainedTexts, viewGroup, attachToRoot, component);
    }
}

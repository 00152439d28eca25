/*
 * Binds two text views inside a constraint layout to four nullable values: primary text, secondary
 * text, a content description and a boxed text appearance. Each value has a protected bindable
 * field and an abstract setter that a subclass implements. The layout LayoutIds.textSetters is
 * inflated through the same three-to-four-argument inflate chain as the other bindings here.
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

public abstract class TextSettersBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Protected and assigned nowhere in this class, so its value comes only from
     * setContentDescription in a subclass.
     */
    @Bindable
    protected String contentDescription;

    @Bindable
    protected String primaryText;

    @NonNull
    public final TextView primaryView;

    @Bindable
    protected String secondaryText;

    @NonNull
    public final TextView secondaryView;

    /**
     * A boxed Integer, so it can be null as well as any int value; nothing here checks its range.
     */
    @Bindable
    protected Integer textAppearance;

    /**
     * The parameter order is layout, primary view, secondary view, which matches the order of the
     * view fields.
     */
    protected TextSettersBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout rootLayout, @NonNull TextView primaryView, @NonNull TextView secondaryView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @NonNull
    public static TextSettersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static TextSettersBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (TextSettersBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.textSetters, viewGroup, attachToRoot, component);
    }

    public abstract void setContentDescription(@Nullable String str);

    public abstract void setPrimaryText(@Nullable String str);

    public abstract void setSecondaryText(@Nullable String str);

    /**
     * Takes a boxed Integer so callers can pass null instead of an appearance value.
     */
    public abstract void setTextAppearance(@Nullable Integer num);
}

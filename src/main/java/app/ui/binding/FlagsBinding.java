/*
 * Binds a single toggle view to three nullable bindable values, checked, enabled and title, each
 * written through an abstract setter that a subclass implements. Inflation goes from the
 * three-argument overload, with a null component, to the four-argument one and then through
 * ViewDataBinding.inflateInternal for LayoutIds.flags.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.ButtonComposeView;
import app.strings.LayoutIds;

public abstract class FlagsBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so null is a third state besides true and false; how null is shown is up to
     * the subclass.
     */
    @Bindable
    protected Boolean checked;

    @Bindable
    protected Boolean enabled;

    @NonNull
    public final ButtonComposeView toggleView;

    @Bindable
    protected String title;

    /**
     * toggleView is the only view this binding keeps as a field.
     */
    protected FlagsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ButtonComposeView toggleView) {
        super(bindingComponent, root, localFieldCount);
        this.toggleView = toggleView;
    }

    @NonNull
    public static FlagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static FlagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // As in the other inflate overloads, a null viewGroup with attachToRoot false gives a
        // detached root.
        return (FlagsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.flags, viewGroup, attachToRoot, component);
    }

    public abstract void setChecked(@Nullable Boolean bool);

    public abstract void setEnabled(@Nullable Boolean bool);

    public abstract void setTitle(@Nullable String str);
}

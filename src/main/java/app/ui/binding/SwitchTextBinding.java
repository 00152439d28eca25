/*
 * Declares a binding for the switchText layout with one view field and two nullable variables, a
 * title and a checked state. Subclasses implement the setters. The getters return the current
 * field values, which are null until set. The inflate methods build the layout through the data
 * binding runtime and cast the binding it returns to this type.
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

import app.strings.LayoutIds;
import app.strings.PageComposeView;

public abstract class SwitchTextBinding extends ViewDataBinding {

    @NonNull
    public final PageComposeView switchView;
    @Bindable
    protected String mTitle;
    @Bindable
    protected Boolean mChecked;

    protected SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount, PageComposeView switchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    @NonNull
    public static SwitchTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards root and attachToRoot unchanged, with no explicit binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SwitchTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SwitchTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.switchText, root, attachToRoot, component);
    }
}

/*
 * Holds the views of the settings layout and the SelectionViewModel they show, and a subclass
 * implements setViewModel and does the binding. The static inflate methods build an instance from
 * LayoutIds.settings with no parent and without attaching, which leaves placing the root view to
 * the caller. getApply returns applyButton under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.SelectionViewModel;
import app.strings.LayoutIds;
import app.strings.StatusCardView;

public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;
    @NonNull
    public final StatusCardView backButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel returns it as stored.
     */
    protected SelectionViewModel viewModel;

    /**
     * The five views are kept in final fields, so they stay fixed for the life of the binding.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, StatusCardView backButton, RadioGroup radioGroup, TextView titleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.radioGroup = radioGroup;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);

    @Nullable
    public SelectionViewModel getViewModel() {
        return viewModel;
    }

    /** The apply button, under the name the dividend type screen reads it by. */
    @NonNull
    public Button getApply() {
        return applyButton;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through inflateWithComponent with a null component.
        return SettingsBinding.inflateWithComponent(inflater, null);
    }
    public static SettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // The cast holds only while LayoutIds.settings is a layout bound by a SettingsBinding
        // subclass.
        return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.settings, null, false, component);
    }
    
}

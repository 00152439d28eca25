/*
 * Holds the views of the picker layout and the AmountInputViewModel they show, and a subclass
 * supplies setViewModel and the rebinding. inflate and inflateWithComponent build an instance from
 * LayoutIds.picker with no parent and without attaching, so the caller adds the root view where it
 * belongs.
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

import app.beneficiary.AmountInputViewModel;
import app.strings.LayoutIds;
import app.strings.StatusCardView;

public abstract class PickerBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final StatusCardView closeButton;
    @NonNull
    public final RadioGroup optionsGroup;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Set only through the subclass's setViewModel; it is null until then, and getViewModel
     * returns it unchanged.
     */
    protected AmountInputViewModel viewModel;

    /**
     * The five views are kept in final fields, fixed for the life of the binding.
     */
    protected PickerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, StatusCardView closeButton, RadioGroup optionsGroup, TextView titleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.optionsGroup = optionsGroup;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable AmountInputViewModel viewModel);

    @Nullable
    public AmountInputViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PickerBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through inflateWithComponent with a null component.
        return PickerBinding.inflateWithComponent(inflater, null);
    }
    public static PickerBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // The cast holds only while LayoutIds.picker is a layout bound by a PickerBinding
        // subclass.
        return (PickerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.picker, null, false, component);
    }
    
}

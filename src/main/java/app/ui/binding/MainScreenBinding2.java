/*
 * Declares the views and view-model variable of the main_screen2 layout, which a concrete binding
 * fills in and keeps updated. The constructor receives views already located by the subclass and
 * stores them as public fields. The inflate methods create the layout through the data binding
 * runtime and cast the binding it returns to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.BuyViewModel;
import app.strings.FocusClearingTextField;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.NumberFieldView;
import app.strings.StatefulTextInputLayout;
import app.strings.StatusCardView;

public abstract class MainScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final NumberFieldView drawer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final StatusCardView header;
    @NonNull
    public final InflatingConstraintLayout body;
    @NonNull
    public final FocusClearingTextField footer;
    @NonNull
    public final StatefulTextInputLayout sidebar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written by the subclass's setViewModel; marked bindable so property-change notifications can
     * refer to it.
     */
    @Bindable
    protected BuyViewModel mViewModel;

    protected MainScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, NumberFieldView drawer, Button actionButton, StatusCardView header, InflatingConstraintLayout body, FocusClearingTextField footer, StatefulTextInputLayout sidebar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawer = drawer;
        this.actionButton = actionButton;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.sidebar = sidebar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BuyViewModel viewModel);

    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and no explicit binding component, and does not attach, so the
        // caller must place the returned root itself.
        return inflate(inflater, null);
    }

    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainScreenBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.main_screen2, null, false, component);
    }
}

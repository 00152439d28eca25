/*
 * Declares the view fields and the BeneficiaryViewModel variable of the detail screen layout, and
 * leaves setViewModel and all binding logic to a subclass. The inflate helpers inflate
 * LayoutIds.detailScreen through ViewDataBinding.inflateInternal and cast the result. The
 * protected constructor receives the views that the subclass takes out of its mapped bindings
 * array, and each final field is assigned exactly once there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.BeneficiaryViewModel;
import app.strings.AnimatedRecyclerView;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import app.strings.StatusCardView;
import app.strings.ToggleView;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final StatusCardView primaryIcon;
    @NonNull
    public final StatusCardView secondaryIcon;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final InflatingConstraintLayout footer;
    @NonNull
    public final AnimatedRecyclerView list;
    @NonNull
    public final MessageBannerView header;
    @NonNull
    public final ToggleView recycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the view model that the subclass reads when it binds and handles clicks. It should be
     * written through setViewModel, because that method also sets the dirty bit and requests a
     * rebind.
     */
    @Bindable
    protected BeneficiaryViewModel mViewModel;

    /**
     * The _localFieldCount argument tells the base class how many observable slots the subclass
     * will register.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, StatusCardView primaryIcon, StatusCardView secondaryIcon, CardView cardView, InflatingConstraintLayout footer, AnimatedRecyclerView list, MessageBannerView header, ToggleView recycler, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.cardView = cardView;
        this.footer = footer;
        this.list = list;
        this.header = header;
        this.recycler = recycler;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BeneficiaryViewModel viewModel);

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null component to the two-argument overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot set to false, so the caller must add the
        // returned root view to a hierarchy. The cast fails with a ClassCastException if the
        // layout's binding is not a DetailBinding.
        return (DetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.detailScreen, null, false, component);
    }
}

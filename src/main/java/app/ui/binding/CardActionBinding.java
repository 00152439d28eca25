/*
 * Holds typed references to the views of the card action layout and a bindable BaseViewModel,
 * filled once by a concrete subclass through the protected constructor. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with no parent and attachToRoot false, so the returned root
 * is detached and the caller must add it to a hierarchy. The view model reaches the layout only
 * through the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.ModalSheetView;
import app.strings.StatusCardView;
import app.strings.TextRepeatView;
import app.viewmodel4.BaseViewModel;

public abstract class CardActionBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final StatusCardView iconView;

    @NonNull
    public final TextRepeatView badgeView;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final InflatingConstraintLayout labelView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ModalSheetView chipView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stays null until setViewModel is called on the concrete subclass, because nothing in this
     * class assigns it.
     */
    @Bindable
    protected BaseViewModel viewModel;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must pass
     * them in this parameter order and not in field order; localFieldCount goes to the base class
     * unchanged.
     */
    protected CardActionBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button actionButton, @NonNull StatusCardView iconView, @NonNull ConstraintLayout rootLayout, @NonNull InflatingConstraintLayout labelView, @NonNull ImageView imageView, @NonNull TextRepeatView badgeView, @NonNull ModalSheetView chipView, @NonNull ProgressBar progressBar, @NonNull View divider) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.chipView = chipView;
        this.progressBar = progressBar;
        this.divider = divider;
    }

    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component to the two-argument overload, which inflates with no
        // parent.
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The cast holds only if the binding built for LayoutIds.cardAction is a subclass of this
        // type; otherwise a ClassCastException is thrown here.
        return (CardActionBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardAction, null, false, component);
    }

    public abstract void setViewModel(@Nullable BaseViewModel baseViewModel);
}

/*
 * Abstract data-binding class for the card-action layout that holds final references to its nine
 * views and a bindable BaseViewModel, and offers static inflate helpers. Instances come from
 * ViewDataBinding.inflateInternal through those helpers, which cast the result to this type. The
 * view fields are set once in the constructor and do not change afterwards. Storing the model
 * through setViewModel is left to the concrete subclass.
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

    @Bindable
    protected BaseViewModel viewModel;

    /**
     * The int passed to super is the local field count of the concrete binding. The view
     * parameters come in a different order from the field declarations, so match them by type, not
     * by position.
     */
    protected CardActionBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull Button button, @NonNull StatusCardView statusCardView, @NonNull ConstraintLayout constraintLayout, @NonNull InflatingConstraintLayout inflatingConstraintLayout, @NonNull ImageView imageView2, @NonNull TextRepeatView textRepeatView, @NonNull ModalSheetView modalSheetView, @NonNull ProgressBar progressBar2, @NonNull View view2) {
        super(obj, view, i);
        this.actionButton = button;
        this.iconView = statusCardView;
        this.rootLayout = constraintLayout;
        this.labelView = inflatingConstraintLayout;
        this.imageView = imageView2;
        this.badgeView = textRepeatView;
        this.chipView = modalSheetView;
        this.progressBar = progressBar2;
        this.divider = view2;
    }

    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    /**
     * Inflates LayoutIds.cardAction with no parent and without attaching, so the caller must add
     * getRoot() to a view group itself. The cast throws ClassCastException if that layout yields a
     * binding of another type.
     */
    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (CardActionBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardAction, null, false, component);
    }

    public abstract void setViewModel(@Nullable BaseViewModel baseViewModel);
}

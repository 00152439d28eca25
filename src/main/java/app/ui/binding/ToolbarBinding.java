/*
 * Abstract data-binding base for the toolbar layout. It keeps final, non-null references to the
 * status badge, two material buttons, a card, container, inflating content area, icon, three text
 * views and the toolbar, and it keeps a bindable settings view model. Subclasses implement
 * setViewModel to push the model into these views. Both inflate methods always inflate without a
 * parent, so the caller attaches the returned root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel5.SettingsViewModel;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.StatusCardView;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final StatusCardView badge;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final InflatingConstraintLayout contentInfo;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected so subclasses read it while binding. It changes only through the subclass's
     * setViewModel.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * The argument order differs from the field declaration order: the buttons come before the
     * badge. Callers must pass views in this parameter order.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, StatusCardView badge, CardView card, ConstraintLayout container, InflatingConstraintLayout contentInfo, ImageView icon, TextView titleText, TextView subtitleText, TextView captionText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.badge = badge;
        this.card = card;
        this.container = container;
        this.contentInfo = contentInfo;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is fetched and discarded, then the null-component overload does
        // the work.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false leave the root detached. The cast fails if the
        // produced binding is not a ToolbarBinding.
        return (ToolbarBinding)inflateInternal(inflater, LayoutIds.toolbar, (ViewGroup)null, false, component);
    }
}

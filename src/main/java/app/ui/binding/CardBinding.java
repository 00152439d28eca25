/*
 * Holds the views of the card layout and the OverviewViewModel they show, and leaves the rebinding
 * work to a subclass that implements setViewModel. The static inflate methods build an instance
 * from LayoutIds.card through ViewDataBinding.inflateInternal with no parent and without
 * attaching, so the caller must add the root view to its own container. getActionSave and getCards
 * return saveButton and badgeView under second names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.OverviewViewModel;
import app.strings.AnimatedRecyclerView;
import app.strings.LayoutIds;
import app.strings.StatusCardView;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final StatusCardView closeButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AnimatedRecyclerView badgeView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns it as stored, so it is
     * null until a model is set.
     */
    protected OverviewViewModel viewModel;

    /**
     * The local field count goes to the base class, which sizes its observed-field tracking from
     * it; the five views are kept unchanged in final fields for the life of the binding.
     */
    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, StatusCardView closeButton, CardView cardView, AnimatedRecyclerView badgeView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.cardView = cardView;
        this.badgeView = badgeView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

    @Nullable
    public OverviewViewModel getViewModel() {
        return viewModel;
    }

    /** The save button, under the name the panel screen reads it by. */
    @NonNull
    public Button getActionSave() {
        return saveButton;
    }

    /** The card list, under the name the panel screen reads it by. */
    @NonNull
    public AnimatedRecyclerView getCards() {
        return badgeView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes through inflateWithComponent with a null component.
        return CardBinding.inflateWithComponent(inflater, null);
    }
    public static CardBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, then casts; the cast holds only
        // while LayoutIds.card is a layout bound by a CardBinding subclass.
        return (CardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.card, null, false, component);
    }
    
}

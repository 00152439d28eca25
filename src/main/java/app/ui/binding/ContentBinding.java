/*
 * Abstract data-binding class for the content layout. It holds final references to the layout's
 * views: the app bar, two cards, the coordinator, the header, the included detail binding, the
 * scroll view, the status bar, two panels and six text views. It also holds a bindable
 * OfferDetailViewModel. Subclasses pass the resolved views in through the constructor and
 * implement setViewModel to store the model and schedule a rebind. The static inflate methods
 * build the binding by inflating content_layout without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.offer.detail.OfferDetailViewModel;
import app.strings.ActionComposeView;
import app.strings.AnimatedRecyclerView;
import app.strings.ComposeStatusView;
import app.strings.LayoutIds;
import app.strings.MenuView;

public abstract class ContentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CardView card;
    public final CardView cardSecondary;
    public final CoordinatorLayout coordinator;
    public final MenuView contentHeader;
    public final DetailBinding2 includedContent;
    public final NestedScrollView scroll;
    public final ComposeStatusView titleBar;
    public final AnimatedRecyclerView infoPanel;
    public final ActionComposeView actionPanel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView hintText;
    /**
     * Protected so the concrete binding can write it in setViewModel; getViewModel only reads it
     * and returns null until a model has been set.
     */
    @Bindable
    protected OfferDetailViewModel viewModel;

    /**
     * The view arguments arrive in the same order as the fields and are stored once.
     * _localFieldCount tells the base class how many observable local fields this binding tracks.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CardView card, CardView cardSecondary, CoordinatorLayout coordinator, MenuView contentHeader, DetailBinding2 includedContent, NestedScrollView scroll, ComposeStatusView titleBar, AnimatedRecyclerView infoPanel, ActionComposeView actionPanel, TextView titleText, TextView subtitleText, TextView captionText, TextView bodyText, TextView footerText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.card = card;
        this.cardSecondary = cardSecondary;
        this.coordinator = coordinator;
        this.contentHeader = contentHeader;
        this.includedContent = includedContent;
        this.scroll = scroll;
        this.titleBar = titleBar;
        this.infoPanel = infoPanel;
        this.actionPanel = actionPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.hintText = hintText;
    }

    @Nullable
    public OfferDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable OfferDetailViewModel viewModel);

    /**
     * Shortcut that inflates with a null component.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add getRoot() to a
     * hierarchy itself; component may be null.
     */
    public static ContentBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContentBinding>inflateInternal(inflater, LayoutIds.content_layout, (ViewGroup)null, false, component);
    }
}

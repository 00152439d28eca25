package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obtavex.mobile.android.view.TintingToolbar;

import app.offer.detail.OfferDetailViewModel;
import app.strings.CollapsingMotionLayout;
import app.strings.PriceView;
import app.strings.StringStateView;
import app.strings.TranslatingFrameLayout;

/**
 * Abstract base for the offer detail layout that the content screen includes (its
 * includedContent); {@link DetailBindingImpl2} binds it. Holds the nullable OfferDetailViewModel.
 */
public abstract class DetailBinding2 extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final CollapsingMotionLayout collapsingLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final TranslatingFrameLayout translatingFrame;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final StringStateView stateView;
    @NonNull
    public final ImageView image;
    @Nullable
    public final IncludedContentBinding includedContent;
    @NonNull
    public final TextView descriptionText;
    /** Shown only when the view model has a web view link. */
    @NonNull
    public final TextView hasDetailsView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final PriceView amountView;
    @NonNull
    public final TintingToolbar toolbar;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View overlayView;
    /**
     * Last value passed to setViewModel; it may be null.
     */
    @Bindable
    protected OfferDetailViewModel viewModel;

    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button secondaryButton, CollapsingMotionLayout collapsingLayout, ConstraintLayout bottomLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout, FrameLayout headerLayout, TranslatingFrameLayout translatingFrame, Guideline startGuideline, Guideline endGuideline, StringStateView stateView, ImageView image, IncludedContentBinding includedContent, TextView descriptionText, TextView hasDetailsView, TextView captionText, PriceView amountView, TintingToolbar toolbar, View backgroundView, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.collapsingLayout = collapsingLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.translatingFrame = translatingFrame;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.stateView = stateView;
        this.image = image;
        this.includedContent = includedContent;
        this.descriptionText = descriptionText;
        this.hasDetailsView = hasDetailsView;
        this.captionText = captionText;
        this.amountView = amountView;
        this.toolbar = toolbar;
        this.backgroundView = backgroundView;
        this.overlayView = overlayView;
    }

    public abstract void setViewModel(@Nullable OfferDetailViewModel viewModel);
}

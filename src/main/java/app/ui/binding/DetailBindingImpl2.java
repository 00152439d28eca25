/*
 * Binds an OfferDetailViewModel to the offer detail screen. The constructor maps the layout's
 * views into a 20-slot array, passes them to DetailBinding2 and marks everything dirty.
 * setViewModel and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those bits and, when bit 0x1 or 0x2 is set, reads
 * the view model, its flow and its model, then pushes text, visibility and enabled state onto the
 * views. No observable fields are tracked, so changes inside the view model reach the views only
 * through another setViewModel or invalidateAll call.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obtavex.mobile.android.view.TintingToolbar;

import app.binding.adapters.AmountSubmitter;
import app.finance.CurrencyAmount;
import app.domain.CatalogItem;
import app.domain.OfferFlow;
import app.offer.detail.OfferDetailViewModel;
import app.strings.CollapsingMotionLayout;
import app.strings.PriceView;
import app.strings.StringStateView;
import app.strings.TranslatingFrameLayout;
import app.strings.ViewIds;

public class DetailBindingImpl2 extends DetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slots 11 through 19 are filled by
        // looking up these ids, and mapBindings finds the other slots without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.detailIncludedContent, 11);
        sViewsWithIds.put(ViewIds.detailStartGuideline, 12);
        sViewsWithIds.put(ViewIds.detailEndGuideline, 13);
        sViewsWithIds.put(ViewIds.detailTranslatingFrame, 14);
        sViewsWithIds.put(ViewIds.detailOverlayView, 15);
        sViewsWithIds.put(ViewIds.detailBackgroundView, 16);
        sViewsWithIds.put(ViewIds.detailContentLayout, 17);
        sViewsWithIds.put(ViewIds.detailImage, 18);
        sViewsWithIds.put(ViewIds.detailBottomLayout, 19);
    }

    public DetailBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 20-entry array, which must be larger than the
        // highest slot index used below, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type DetailBinding2 expects, so a layout change that alters a
        // view's type or slot fails here with a ClassCastException; slot 11 is wrapped with
        // IncludedContentBinding.bind only when present, else null is passed.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (CollapsingMotionLayout) bindings[0]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (FrameLayout) bindings[9]
            , (TranslatingFrameLayout) bindings[14]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (StringStateView) bindings[1]
            , (ImageView) bindings[18]
            , (bindings[11] != null) ? IncludedContentBinding.bind((View) bindings[11]) : null
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (PriceView) bindings[3]
            , (TintingToolbar) bindings[10]
            , (View) bindings[16]
            , (View) bindings[15]
            );
        // Clears the tags that were used to locate the bound views; the views in slots 11 to 19
        // were found by id and their tags are left as they are.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.collapsingLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.stateView.setTag(null);
        this.descriptionText.setTag(null);
        this.hasDetailsView.setTag(null);
        this.captionText.setTag(null);
        this.amountView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 alone already passes the 0x3 test in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags only holds 0x1, 0x2 or the all-ones start value, and executeBindings
            // resets it to zero, so true means no pass has run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OfferDetailViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since no fields are observed (the constructor passes 0 as
        // the local field count).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a setter that runs during this pass raises a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        OfferDetailViewModel viewModel = this.viewModel;
        boolean viewModelHasWebView = false;
        OfferFlow viewModelFlow = null;
        boolean flowCompleted = false;
        CatalogItem viewModelModel = null;
        Boolean viewModelModelLocked = null;
        int visibleDetails = 0;
        int disabledVISIBLEEnabledGONE = 0;
        String viewModelModelCaption = null;
        String viewModelModelSymbol = null;
        CurrencyAmount viewModelModelStart = null;
        boolean captionEmpty = false;
        int captionVisibility = 0;
        boolean defaultLocked = false;
        String viewModelModelDescription = null;
        Boolean viewModelModelVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;

        // 0x3 is the view-model bit plus the invalidate-all bit; either one re-reads every value,
        // because every view here depends on the view model.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults above stand: the details view is hidden,
                // both buttons are visible but disabled, the footer is hidden and all texts are
                // null.
                if (viewModel != null) {
                    // read viewModel.hasWebView
                    viewModelHasWebView = viewModel.getHasWebView();
                    // read viewModel.flow
                    viewModelFlow = viewModel.getFlow();
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelHasWebView) {
                            // Sets a bit only in the local copy, recording which branch was taken
                            // as listed in the flag mapping; mDirtyFlags is not touched.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


            // read viewModel.hasWebView ? View.VISIBLE : View.GONE
            visibleDetails = ((viewModelHasWebView) ? (View.VISIBLE) : (View.GONE));
                // A null flow counts as not completed, which keeps both buttons visible.
                if (viewModelFlow != null) {
                    // read viewModel.flow.completed
                    flowCompleted = viewModelFlow.isCompleted();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (flowCompleted) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // A null model leaves locked and visible null, and safeUnbox turns both into
                // false.
                if (viewModelModel != null) {
                    // read viewModel.model.locked
                    viewModelModelLocked = viewModelModel.getLocked();
                    // read viewModel.model.caption
                    viewModelModelCaption = viewModelModel.getCaption();
                    // read viewModel.model.symbol
                    viewModelModelSymbol = viewModelModel.getSymbol();
                    // read viewModel.model.start
                    viewModelModelStart = viewModelModel.getStart();
                    // read viewModel.model.description
                    viewModelModelDescription = viewModelModel.getDescription();
                    // read viewModel.model.visible
                    viewModelModelVisible = viewModelModel.getVisible();
                }


            // read flowCompleted ? View.GONE : View.VISIBLE
            disabledVISIBLEEnabledGONE = ((flowCompleted) ? (View.GONE) : (View.VISIBLE));
            // read ViewDataBinding.safeUnbox(viewModel.model.locked)
            defaultLocked = ViewDataBinding.safeUnbox(viewModelModelLocked);
            // read TextUtils.isEmpty(viewModel.model.caption)
            captionEmpty = TextUtils.isEmpty(viewModelModelCaption);

            // read ViewDataBinding.safeUnbox(viewModel.model.visible)
            androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(viewModelModelVisible);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (captionEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read TextUtils.isEmpty(viewModel.model.caption) ? View.GONE : View.VISIBLE
            captionVisibility = ((captionEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The primary button is enabled by model.visible and the secondary by model.locked; a
            // model with locked true and visible false enables only the secondary button.
            this.primaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVisible);
            this.primaryButton.setVisibility(disabledVISIBLEEnabledGONE);
            this.secondaryButton.setEnabled(defaultLocked);
            this.secondaryButton.setVisibility(disabledVISIBLEEnabledGONE);
            this.footerLayout.setVisibility(captionVisibility);
            this.stateView.setText(viewModelModelSymbol);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelModelDescription);
            this.hasDetailsView.setVisibility(visibleDetails);
            TextViewBindingAdapter.setText(this.captionText, viewModelModelCaption);
            // AmountSubmitter receives the start amount, which is null when there is no model.
            AmountSubmitter.submitAmount(this.amountView, viewModelModelStart);
            // The description appears twice, in descriptionText and as the toolbar title.
            this.toolbar.setTitle(viewModelModelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): viewModel.flow not completed
        flag 3 (0x8L): viewModel.flow completed
        flag 4 (0x10L): viewModel.model.caption not empty
        flag 5 (0x20L): viewModel.model.caption empty
        flag 6 (0x40L): viewModel.hasWebView false
        flag 7 (0x80L): viewModel.hasWebView true
    flag mapping end*/
}

/*
 * Binds a beneficiary detail layout to a BeneficiaryViewModel and pushes two observed LiveData
 * values from it into the views. Changes arrive through setViewModel or onFieldChange, which set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The list result decides whether the list container
 * or the header is shown, and whether the secondary icon is clickable. A click on that icon calls
 * back into the view model through _internalCallbackOnClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.beneficiary.BeneficiaryViewModel;
import app.binding.adapters.OrderDispatch;
import app.binding.adapters.OrderSummary;
import app.result.Result2;
import app.strings.ViewIds;
import app.ui.callbacks.ClickCallback;

import java.util.List;

public class DetailBindingImpl extends DetailBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 6 to 12 of the array that mapBindings fills; slots 0 to 5
        // get no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.detailToolbar, 6);
        sViewsWithIds.put(ViewIds.detailCard, 7);
        sViewsWithIds.put(ViewIds.detailList, 8);
        sViewsWithIds.put(ViewIds.detailTitle, 9);
        sViewsWithIds.put(ViewIds.detailToggle, 10);
        sViewsWithIds.put(ViewIds.detailSaveButton, 11);
        sViewsWithIds.put(ViewIds.detailFooter, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final IncludedContentBinding mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than the highest index, 12, used in sViewsWithIds and in
        // the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the LiveData slots 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[11]
            , (app.strings.StatusCardView) bindings[2]
            , (app.strings.StatusCardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (app.strings.InflatingConstraintLayout) bindings[12]
            , (app.strings.AnimatedRecyclerView) bindings[8]
            , (app.strings.MessageBannerView) bindings[4]
            , (app.strings.ToggleView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        // Slot 5 may be absent, in which case no included binding is created and mboundView5 stays
        // null.
        this.mboundView5 = (bindings[5] != null) ? IncludedContentBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // Created with this binding as its listener and source id 1; executeBindings attaches it
        // to secondaryIcon.
        mCallback1 = new ClickCallback(this, 1);
        // Marks everything dirty once the views are in place, so the first pass sets every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes every mask executeBindings tests (0xf,
                // 0xd, 0xc, 0xe), so all views refresh and older bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed; executeBindings resets the field to 0
            // when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same id as notified by setViewModel
        if (28 == variableId) {
            setViewModel((BeneficiaryViewModel) variable);
        }
        else {
            // Any other id is rejected with false, so the caller knows this binding does not hold
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BeneficiaryViewModel viewModel) {
        // Stores the model first, then sets bit 0x4 under the lock; 0x4 lies in masks 0xd, 0xc and
        // 0xe, so the next pass re-reads every value derived from the model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 28 is the same variable id that setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for the primary result
        // and 1 for the selected item; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimary(((LiveData) object), fieldId);
            case 1 :
                return onChangeViewModelSelectedItem(((LiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimary(LiveData ViewModelPrimary, int fieldId) {
        // 0 = all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0xd, so only the list reads, icon clickability and
                    // visibilities are redone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(LiveData ViewModelSelectedItem, int fieldId) {
        // 0 = all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xe, so only the selected item is re-read and
                    // dispatched to secondaryIcon.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that lands while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BeneficiaryViewModel viewModel = mViewModel;
        LiveData ViewModelPrimary = null;
        Result2 ViewModelPrimaryGetValue = null;
        List listWork = null;
        int listSize = 0;
        boolean hasMultipleItems = false;
        int listVisibility = 0;
        int emptyVisibility = 0;
        OrderSummary viewModelSummary = null;
        LiveData ViewModelSelectedItem = null;
        OrderSummary ViewModelSelectedItemGetValue = null;
        // 0xf covers all four stored flags; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primary
                        ViewModelPrimary = viewModel.getBeneficiariesResult();
                    }
                    // Runs even when ViewModelPrimary is null, which drops the observer on the
                    // previous LiveData after the model is replaced or cleared.
                    updateLiveDataRegistration(0, ViewModelPrimary);

                    if (ViewModelPrimary != null) {
                        // read viewModel.primary.getValue()
                        ViewModelPrimaryGetValue = (Result2) ViewModelPrimary.getValue();
                    }

                    if (ViewModelPrimaryGetValue != null) {
                        // read viewModel.primary.getValue().map()
                        listWork = (List) ViewModelPrimaryGetValue.getValue();
                    }

                    // A null anywhere along the model, LiveData, Result2 or list chain leaves
                    // listSize at 0, the same as an empty list.
                    if (listWork != null) {
                        listSize = listWork.size();
                    }

                    // Example: 1 item gives hasMultipleItems false and hasItems true; 0 items
                    // gives both false; 2 or more gives both true.
                    hasMultipleItems = listSize > 1;
                    boolean hasItems = listSize > 0;
                    if ((dirtyFlags & 0xdL) != 0) {
                        dirtyFlags |= hasItems ? 0xa0L : 0x50L;
                    }

                    // list shown when it has items, empty banner otherwise
                    listVisibility = hasItems ? 0 : 8;
                    emptyVisibility = hasItems ? 8 : 0;
            }
            // The summary is read only on a model change or a full invalidation, because nothing
            // here observes it.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.summary
                viewModelSummary = viewModel.getViewState();
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedItem
                    ViewModelSelectedItem = viewModel.getSelectedItem();
                }
                // Registration also runs with null, moving slot 1 off the old model's LiveData.
                updateLiveDataRegistration(1, ViewModelSelectedItem);

                if (ViewModelSelectedItem != null) {
                    // read viewModel.selectedItem.getValue()
                    ViewModelSelectedItemGetValue = (OrderSummary) ViewModelSelectedItem.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // primaryIcon depends only on the summary, so it is redrawn under mask 0xc alone.
            OrderDispatch.dispatchOrder(this.primaryIcon, viewModelSummary);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Focus, enabled state and clickability all follow hasMultipleItems, so the icon
            // responds only with at least two entries; setOnClick attaches mCallback1 either way
            // and passes the flag as clickability.
            this.secondaryIcon.setFocusable(hasMultipleItems);
            this.secondaryIcon.setEnabled(hasMultipleItems);
            ViewBindingAdapter.setOnClick(this.secondaryIcon, mCallback1, hasMultipleItems);
            // With 3 items mboundView1 gets 0 (View.VISIBLE) and header gets 8 (View.GONE); with
            // none, the two values swap.
            this.mboundView1.setVisibility(listVisibility);
            this.header.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the model, its LiveData or the current value is missing.
            OrderDispatch.dispatchOrder(this.secondaryIcon, ViewModelSelectedItemGetValue);
        }
    }

    /**
     * sourceId is not checked because mCallback1 is the only callback created; the click does
     * nothing when no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.beneficiary.BeneficiaryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.publishBeneficiaries();
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass; every read and write is under this binding's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.primary
        flag 1 (0x2L): viewModel.selectedItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flags 4-7 (0x10L-0x80L): whether viewModel.primary's list has items
    flag mapping end*/
}

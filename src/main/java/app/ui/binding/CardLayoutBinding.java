/*
 * Binds a card screen's views to an overview view model through data binding. The constructor maps
 * the views under the root into seven slots and passes the typed views to the superclass. It then
 * tags the views and marks every binding dirty. Setting a view model raises bit 0x1 of the shared
 * dirty flags, and invalidating all raises bit 0x2. Each bindings pass clears the flags under the
 * object's lock. It then passes the view model's view state and the close button to the order
 * dispatch adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.BaseViewModel;
import app.beneficiary.OverviewViewModel;
import app.binding.adapters.OrderDispatch;
import app.binding.adapters.OrderSummary;
import app.strings.AnimatedRecyclerView;
import app.strings.StatusCardView;
import app.strings.ViewIds;

public class CardLayoutBinding extends CardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 3 to 6 of the bindings array. Slots 0 to 2 hold the root, the status
     * card and the included layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.cardView, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
        sViewsWithIds.put(ViewIds.actionButton, 6);
    }
    private final ConstraintLayout mboundView0;
    private final IncludedContentBinding mboundView2;

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The mapped array has 7 slots, indexed 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (StatusCardView) bindings[1]
            , (CardView) bindings[4]
            , (AnimatedRecyclerView) bindings[5]
            , (Toolbar) bindings[3]
            );
        this.closeButton.setTag(null);
        // When the included layout is absent, slot 2 is null, and mboundView2 stays null.
        this.mboundView2 = (bindings[2] != null) ? IncludedContentBinding.bind((View) bindings[2]) : null;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them. On a new instance, a later
                // setViewModel then leaves 0x2 | 0x1 = 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setViewModel on another thread
        // during the pass then sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        OrderSummary viewModelViewState = null;
        // The mask 0x3 covers both bits, so a new view model or a full invalidation causes a
        // rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel == null ? null : viewModel.viewState
            viewModelViewState = ((viewModel == null) ? (null) : (viewModel.getViewState()));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            OrderDispatch.dispatchOrder(this.closeButton, viewModelViewState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

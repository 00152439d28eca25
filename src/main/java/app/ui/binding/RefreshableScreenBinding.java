/*
 * Binds the main screen's refresh gesture to the view model and drives the extended floating
 * action button from the view model's selectionActive flow. The constructor maps the inflated
 * views into a ten-slot array, hands them to MainScreenBinding, and calls invalidateAll so that
 * the first executeBindings pass runs every step. Setters and flow changes only set bits in
 * dirtyFlags under a lock and request a rebind; executeBindings then takes and clears those bits
 * and updates only the views whose inputs changed. The refresh listener is built around this
 * binding, whose onClick calls onRefresh(true) on the view model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.browse.BrowseViewModel;
import app.ui.callbacks.RefreshListener;
import app.strings.AnimatedRecyclerView;
import app.strings.MessageBannerView;
import app.strings.ViewIds;
import app.ui.binding2.VisibilityBinding;

import kotlinx.coroutines.flow.StateFlow;

public class RefreshableScreenBinding extends MainScreenBinding implements RefreshListener.OnClickListener {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to array slots 4 to 9 for mapBindings; slots 0 to 3 are absent from this map.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Binding of the included layout found in slot 3, or null when mapBindings left that slot
     * empty.
     */
    @Nullable
    private final IncludedContentBinding binding;

    /**
     * Created once in the constructor and attached to refreshLayout on each pass where bit 8 is
     * set.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener callback32;
    /**
     * Bit 1 marks a new selectionActive value, bit 4 a new view model, and bit 8 a full
     * invalidation; the starting value of -1 sets every bit, so a new binding reports pending
     * work.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.progress, 4);
        viewIdMap.put(ViewIds.headerLayout, 5);
        viewIdMap.put(ViewIds.content, 6);
        viewIdMap.put(ViewIds.appBar, 7);
        viewIdMap.put(ViewIds.collapsingToolbar, 8);
        viewIdMap.put(ViewIds.toolbar, 9);
    }

    public RefreshableScreenBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 10 is the slot count of the array, which covers the highest index, 9, that the private
        // constructor reads.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private RefreshableScreenBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                1,
                (AppBarLayout) objArr[7],
                (CoordinatorLayout) objArr[0],
                (ExtendedFloatingActionButton) objArr[2],
                (CircularProgressIndicator) objArr[4],
                (AnimatedRecyclerView) objArr[6],
                (MessageBannerView) objArr[5],
                (SwipeRefreshLayout) objArr[1],
                (MaterialToolbar) objArr[9],
                (CollapsingToolbarLayout) objArr[8]
        );
        // Tags are cleared on the coordinator, fab and refresh layout once they have been
        // captured, and setRootTag then tags the root view with this binding.
        this.coordinator.setTag(null);
        this.fab.setTag(null);
        Object bindingView = objArr[3];
        this.binding = bindingView != null ? IncludedContentBinding.bind((View) bindingView) : null;
        this.refreshLayout.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll so that the field is already set when a pass reads it.
        this.callback32 = new RefreshListener(this, 1);
        // Replaces the initial -1 with bit 8 alone, which still makes the first pass set the fab's
        // visibility and attach the refresh listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags, and again after any
            // setter or flow change.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so bits already pending are dropped; bit 8 still
            // passes the mask 13 in executeBindings, so the fab is rebound anyway.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only local field is slot 0, the selectionActive flow registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onFlowChanged((StateFlow) object, fieldId);
    }

    private boolean onFlowChanged(StateFlow stateFlow, int fieldId) {
        // Field id 0 stands for "all properties".
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true after setting bit 1 tells the base class the binding is dirty, so the
        // next pass re-reads the flow value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrowseViewModel browseViewModel = this.viewModel;
        // 13 combines bits 1, 4 and 8. For example, after setViewModel alone the flags are 4, and
        // 4 & 13 is 4, so the fab is rebound; 4 & 8 is 0, so the listener is not set again.
        long dirty = dirtyFlags & 13;
        boolean nullableSelectionActive = false;

        if (dirty != 0) {
            // With no view model the flow is null, and safeUnbox turns the missing value into
            // false, so the fab is given false.
            StateFlow selectionActive = browseViewModel != null ? browseViewModel.getSelectionActive() : null;
            // Observe the flow so that new values trigger a rebind.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectionActive);
            nullableSelectionActive = ViewDataBinding.safeUnbox(selectionActive != null ? (Boolean) selectionActive.getValue() : null);
        }

        if (dirty != 0) {  // Update visible state of the fab.
            VisibilityBinding.setVisible(this.fab, nullableSelectionActive);
        }
        if ((dirtyFlags & 8) != 0) {  // Add the refresh listener.
            this.refreshLayout.setOnRefreshListener(this.callback32);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored, and a refresh gesture with no view model set does nothing.
        BrowseViewModel browseViewModel = this.viewModel;
        if (browseViewModel != null) {
            browseViewModel.onRefresh(true);
        }
    }

    @Override
    public void setViewModel(@Nullable BrowseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Observers of the bindable property with id 28 are notified before the rebind is
        // requested; bit 4 makes that pass read selectionActive from the new model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}

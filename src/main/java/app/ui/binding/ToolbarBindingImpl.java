/*
 * Shows the content layout when the view model's UI state holds a success result, and the banner
 * when it holds a failure. The state is a StateFlow observed as local field 0. Each emission
 * reaches onFieldChange, which sets bit 1 so the next pass reads the value again. setViewModel
 * sets bit 2 and invalidateAll sets bit 4. Any of these three bits makes executeBindings reread
 * the flow and update both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.result.Result2;
import app.strings.InflatingConstraintLayout;
import app.strings.MessageBannerView;
import app.strings.ViewIds;
import app.ui.binding2.VisibilityBinding;
import ui.link.LinkDialogViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class ToolbarBindingImpl extends ToolbarBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the state flow emitted, bit 2 a new view model and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Only the toolbar, slot 3, is found by id. Slots 0 to 2 come from binding tags.
        sViewsWithIds.put(ViewIds.dV, 3);
    }

    public ToolbarBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 1 reserves the slot where the UI state flow is registered.
        super(component, view, 1, (InflatingConstraintLayout) bindings[1], (MessageBannerView) bindings[2], (Toolbar) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    private boolean onStateChanged(StateFlow<Result2> stateFlow, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false and leaves the flags
        // alone.
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LinkDialogViewModel viewModel = this.mViewModel;
        boolean isSuccess = false;
        boolean isFailure = false;

        if ((dirtyFlags & 7L) != 0) {
            StateFlow<Result2> uiState = null;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            }

            // Keeps local field 0 tied to the current model's flow, so after a new model its flow
            // is the one observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            Result2 result = null;
            if (uiState != null) {
                result = uiState.getValue();
            }

            // If there is no model, no flow or no value, both flags stay false and both views get
            // setVisible false. A result that is neither a success nor a failure also yields false
            // for both.
            if (result != null) {
                isSuccess = result.isSuccess();
                isFailure = result.isFailure();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            VisibilityBinding.setVisible(this.contentLayout, isSuccess);
            VisibilityBinding.setVisible(this.headerLayout, isFailure);
        }
    }

    @Override
    public void setViewModel(LinkDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 4. That still falls under mask 7, so the flow is
            // registered and read again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state flow, is observed. A true result from onStateChanged tells
        // data binding to rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onStateChanged((StateFlow<Result2>) object, fieldId);
    }
}

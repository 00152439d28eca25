/*
 * Binds a SelectionViewModel to the settings layout. setViewModel stores the model and marks it
 * dirty, and when the view-model or invalidate-all bit is set, executeBindings hands the model's
 * view state to OrderDispatch for the back button. The toolbar, title, radio group and apply
 * button are mapped only for access.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.beneficiary.SelectionViewModel;
import app.binding.adapters.OrderDispatch;
import app.binding.adapters.OrderSummary;
import app.strings.StatusCardView;
import app.strings.ViewIds;

public class SettingsBindingImpl extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 are found by id; slots 0 to 2, which hold the root, the back button and the
        // included layout, come from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.settingsToolbar, 3);
        sViewsWithIds.put(ViewIds.settingsTitle, 4);
        sViewsWithIds.put(ViewIds.settingsRadioGroup, 5);
        sViewsWithIds.put(ViewIds.settingsApplyButton, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final IncludedContentBinding mLayoutBinding;

    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (StatusCardView) bindings[1]
            , (RadioGroup) bindings[5]
            , (TextView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.backButton.setTag(null);
        // The included view in slot 2 gets its own IncludedContentBinding.
        this.mLayoutBinding = (bindings[2] != null) ? IncludedContentBinding.bind((View) bindings[2]) : null;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidate-all is bit 0x2; every test in executeBindings uses the mask 0x3, which
            // also covers the view-model bit.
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
    public void setViewModel(@Nullable SelectionViewModel ViewModel) {
        // Setting bit 0x1 and requesting a rebind makes the next pass read the view state again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together means a setter that runs during the pass
            // schedules a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionViewModel viewModel = this.viewModel;
        OrderSummary viewModelViewState = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the view state stays null, and that null is still passed
                // to dispatchOrder.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            OrderDispatch.dispatchOrder(this.backButton, viewModelViewState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

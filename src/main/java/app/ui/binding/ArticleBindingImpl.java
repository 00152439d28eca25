/*
 * Binds a SettingsViewModel to an article card: the pan of the view model's state LiveData goes
 * into subtitleText, its config goes with badge into OrderDispatch.dispatchOrder, and a click on
 * badge calls the view model's open. Bits in mDirtyFlags are set under the object lock by the
 * LiveData hook (0x1), setViewModel (0x2) and invalidateAll (0x4). They tell executeBindings which
 * of these to redo, and it takes and clears them in one step.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapters.OrderDispatch;
import app.binding.adapters.OrderSummary;
import app.strings.ViewIds;
import app.ui.callbacks.ClickCallback;

public class ArticleBindingImpl extends ToolbarBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill indices 5 to 11 of the bindings array, and the constructor casts
        // those slots to the types its superclass expects, so each index here must agree with the
        // cast that reads it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.card_content, 6);
        sViewsWithIds.put(ViewIds.icon, 7);
        sViewsWithIds.put(ViewIds.container, 8);
        sViewsWithIds.put(ViewIds.button_container, 9);
        sViewsWithIds.put(ViewIds.button_primary, 10);
        sViewsWithIds.put(ViewIds.button_secondary, 11);
    }
    @Nullable
    private final IncludedContentBinding mIncluded;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 to 11, are filled from root before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (app.strings.StatusCardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.strings.InflatingConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.badge.setTag(null);
        this.container.setTag(null);
        this.secondaryButton.setTag(null);
        // Index 4 may be absent from the layout, in which case mIncluded stays null.
        this.mIncluded = bindings[4] != null ? IncludedContentBinding.bind((android.view.View) bindings[4]) : null;
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.callbacks.ClickCallback(this, 1);
        // Runs last, after mCallback1 exists, so the full rebind it requests can attach that
        // listener to badge.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than merges the flags: 0x4 alone passes every check in
                // executeBindings (0x4 & 7, 0x4 & 6 and 0x4 & 4 are all non-zero), so every value
                // is re-read and the click listener is attached again.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable app.viewmodel5.SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes the & 7 and & 6 checks but not & 4, so state, pan text and config are
            // refreshed while badge keeps its current click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used, matching updateLiveDataRegistration(0, ...) in executeBindings; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<app.model7.CardPayment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<app.model7.CardPayment> ViewModelState, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 passes only the & 7 checks (0x1 & 6 is 0), so a new state value
                    // rewrites subtitleText without re-reading config or calling dispatchOrder
                    // again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A change arriving mid-pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelStatePan = null;
        app.viewmodel5.SettingsViewModel viewModel = this.viewModel;
        OrderSummary androidDataBindingAdaptersOrderDispatchGetConfig = null;
        androidx.lifecycle.LiveData<app.model7.CardPayment> viewModelState = null;
        app.model7.CardPayment viewModelStateValue = null;

        if ((dirtyFlags & 7) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
            }
            // Called whenever this block runs, with null too, so slot 0 follows the LiveData of
            // the current view model.
            updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
            }


                // With no view model, no state or no current value, the pan stays null and
                // subtitleText is given null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().getPan()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStatePan = viewModelStateValue.getPan();
            }
        }
        if ((dirtyFlags & 6) != 0) {



                if (viewModel != null) {
                    // read viewModel.getConfig()
                    androidDataBindingAdaptersOrderDispatchGetConfig = viewModel.getConfig();
            }
        }
        if ((dirtyFlags & 4) != 0) {

            // Attached only when bit 0x4 is set, that is after invalidateAll.
            this.badge.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 6) != 0) {

            OrderDispatch.dispatchOrder(this.badge, androidDataBindingAdaptersOrderDispatchGetConfig);
        }
        if ((dirtyFlags & 7) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxViewModelStatePan);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.viewmodel5.SettingsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The check and the open call use the same local reference; a click with no view model
        // does nothing, and sourceId and the view are not consulted since mCallback1 is the only
        // callback here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.open();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

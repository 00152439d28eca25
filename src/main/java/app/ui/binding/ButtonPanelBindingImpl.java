/*
 * Binds a BaseViewModel to a card layout whose single action button calls bindActions on that
 * model. The constructor's invalidateAll sets dirty bit 2, and the first executeBindings installs
 * the click listener. setViewModel sets only bit 1, and no view reads it, because the listener
 * looks the model up at click time. The flags are swapped out under the instance lock before each
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.strings.InflatingConstraintLayout;
import app.strings.ModalSheetView;
import app.strings.StatusCardView;
import app.strings.TextRepeatView;
import app.ui.callbacks.ClickCallback;
import app.viewmodel4.BaseViewModel;

public class ButtonPanelBindingImpl extends CardActionBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. The constructor replaces the
     * starting value -1 with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();

        // These ids fill slots 2 to 8 of the mapped array. Slot 0 holds the root layout and slot 1
        // the action button.
        sViewsWithIds.put(app.strings.ViewIds.af, 2);
        sViewsWithIds.put(app.strings.ViewIds.md, 3);
        sViewsWithIds.put(app.strings.ViewIds.pT, 4);
        sViewsWithIds.put(app.strings.ViewIds.qd, 5);
        sViewsWithIds.put(app.strings.ViewIds.jd, 6);
        sViewsWithIds.put(app.strings.ViewIds.ow, 7);
        sViewsWithIds.put(app.strings.ViewIds.jt, 8);
    }

    public ButtonPanelBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, sViewsWithIds));
    }

    private ButtonPanelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Button) bindings[1], (StatusCardView) bindings[3], (ConstraintLayout) bindings[0], (InflatingConstraintLayout) bindings[8], (ImageView) bindings[4], (TextRepeatView) bindings[5], (ModalSheetView) bindings[6], (ProgressBar) bindings[7], (View) bindings[2]);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Has source id 1. The callback ignores the id because only one view is clickable.
        this.mClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read when the click happens, so a model set after binding is used without a
        // rebind. With no model set, the click does nothing.
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.bindActions();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The listener is installed only on invalidation. A model change alone does not reinstall
        // it, since the listener already reads the field live.
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public void setViewModel(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
        synchronized(this) {
            // The bit is set even though executeBindings reads none of the model's values.
            // hasPendingBindings reports true until the next pass clears it.
            this.mDirtyFlags |= 1;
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for the text-setters layout that copies four bindable values into a
 * ConstraintLayout root and two TextViews. The content description goes to the root, the primary
 * text to the first view, and the secondary text and a text appearance to the second. Each setter
 * stores its value, sets its own dirty bit, notifies property observers and requests a rebind.
 * executeBindings then snapshots the bits and updates only the views whose own bit, or the
 * invalidate-all bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabeledTextBinding extends TextSettersBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * No views are found by id; all three slots of the mapped array come from binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bit values: 1 primary text, 2 content description, 4 text appearance, 8 secondary text, 16
     * invalidate all.
     */
    private long mDirtyFlags = -1L;

    public LabeledTextBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LabeledTextBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (ConstraintLayout) objArr[0],
                (TextView) objArr[1],
                (TextView) objArr[2]
        );
        rootLayout.setTag(null);
        primaryView.setTag(null);
        secondaryView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int textAppearanceSafeUnboxed;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String primaryText = this.primaryText;
        Integer textAppearance = this.textAppearance;
        String secondaryText = this.secondaryText;
        String contentDescription2 = this.contentDescription;

        // Each mask pairs one property bit with 16; for example, 24 = 8 | 16. A call to
        // setSecondaryText alone (flags 8) updates only the secondary view's text, while
        // invalidateAll (flags 16) updates all four targets.
        long dirty = flags & 17;
        long dirty2 = flags & 18;
        long dirty3 = flags & 20;
        // safeUnbox turns a null Integer into 0. The 0 in the else branch is never applied,
        // because the setTextAppearance call below is guarded by the same mask.
        if (dirty3 != 0) {
            textAppearanceSafeUnboxed = ViewDataBinding.safeUnbox(textAppearance);
        } else {
            textAppearanceSafeUnboxed = 0;
        }
        long dirty4 = flags & 24;
        // View.setContentDescription needs API 4; the check skips it on older builds.
        if (dirty2 != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(contentDescription2);
        }
        if (dirty != 0) {
            TextViewBindingAdapter.setText(this.primaryView, primaryText);
        }
        if (dirty4 != 0) {
            TextViewBindingAdapter.setText(this.secondaryView, secondaryText);
        }
        // TextView.setTextAppearance(int) exists only from API 23, so older builds leave the
        // appearance unchanged. It runs after the secondary text has been set.
        if (dirty3 != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.secondaryView.setTextAppearance(textAppearanceSafeUnboxed);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value before marking it dirty, so the pass scheduled below reads the new value.
     * requestRebind schedules executeBindings rather than running it here.
     */
    @Override
    public void setContentDescription(@Nullable String contentDescription) {
        this.contentDescription = contentDescription;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setTextAppearance(@Nullable Integer textAppearance) {
        this.textAppearance = textAppearance;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them; bit 16 alone matches every mask in
            // executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}

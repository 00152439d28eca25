/*
 * Concrete binding for a ConstraintLayout with two TextViews that copies the inherited text field
 * into the title view whenever its dirty bits call for it. mapBindings locates the views in a
 * three-slot array: slots 0 and 1 come from binding tags and slot 2 from the subtitle view id. The
 * constructor then clears those tags, registers the root and schedules a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.strings.ViewIds;

public class ConstrainedTextBinding extends ConstrainedTextsBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bit 1, which invalidateAll sets, marks a pending pass. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The subtitle view is looked up by id and stored in slot 2 of the mapped array.
        sparseIntArray.put(ViewIds.subtitle, 2);
    }

    public ConstrainedTextBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ConstrainedTextBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (ConstraintLayout) objArr[0],
                (TextView) objArr[1],
                (TextView) objArr[2]
        );
        // Removes the lookup tags that mapBindings used to find these views; setRootTag then links
        // this binding to the root.
        rootLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are read and reset under the lock, so a setter running on another thread either
        // lands before the snapshot or leaves its bit for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // Mask 3 tests bits 0 and 1. After invalidateAll (flags 2) the title is set from text,
        // which may be null.
        long dirty = flags & 3;
        if (dirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    /**
     * The local field count passed to super is 0, so no observables are registered and there is
     * nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}

/*
 * Concrete binding whose root is a single TextView that shows the inherited name. setName stores
 * the name, sets bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings writes
 * the name into titleView when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextOnlyBinding extends NameLabelBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private long mDirtyFlags = -1L;

    public TextOnlyBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Only one slot is needed, because the root view is the TextView itself, found through its
        // binding tag.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private TextOnlyBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (TextView) objArr[0]
        );
        // titleView is slot 0, the root, so its lookup tag is cleared before setRootTag ties the
        // binding to it.
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String nameLabelName = this.name;
        // Mask 3 covers bit 0 from setName and bit 1 from invalidateAll. For example, the
        // constructor's flags of 2 push the current name.
        long dirty = flags & 3;
        if (dirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, nameLabelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Annotated NonNull, unlike the other text setters. The value is stored and applied on the
     * next pass.
     */
    @Override
    public void setName(@NonNull String name) {
        this.name = name;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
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
}

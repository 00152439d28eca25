/*
 * Concrete data binding for the button layout. It maps the layout's views into the fields of
 * ButtonLayoutBinding and evaluates no expressions, so binding only clears its dirty state. The
 * constructor accepts an array of root views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.strings.ViewIds;

public class SimpleButtonBinding extends ButtonLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags;

    static {
        // The layout has no included layouts.
        INCLUDES = null;
        // The label and button are found by id in slots 1 and 2. Slot 0 is the ConstraintLayout
        // root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.label, 1);
        VIEW_IDS.put(ViewIds.button, 2);
    }

    public SimpleButtonBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills a 3-slot array from the given roots.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, INCLUDES, VIEW_IDS));
    }

    private SimpleButtonBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero local fields, so no observed objects ever call onFieldChange with real work. The
        // first root is used as the binding root.
        super(bindingComponent, roots[0], 0, (Button)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[1]);
        this.dirtyFlags = -1;
        // Clears the tag that located the root layout during mapping.
        this.layout.setTag((Object)null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks pending work, and executeBindings then clears it.
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty bits are reset, which makes hasPendingBindings false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

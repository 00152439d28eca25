/*
 * Drives one ButtonComposeView, the layout root, from three bound values: title, enabled and
 * checked. Each setter sets its own dirty bit and requests a rebind. executeBindings tests each
 * view property against a mask made of that property's bit plus bit 8, which invalidateAll sets. A
 * full invalidation therefore refreshes every property, and it is the only case that sets the hint
 * to the name of MessageType.Shout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.message2.MessageType;
import app.strings.ButtonComposeView;

public class ShoutBindingImpl extends FlagsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the title, bit 2 the enabled field, bit 4 the checked field and bit 8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShoutBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private ShoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ButtonComposeView) bindings[0]);

        toggleView.setTag(null);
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
        String title = this.title;
        Boolean enabled = this.enabled;
        Boolean checked = this.checked;
        // Mask 8 matches only on invalidation, because the hint depends on no bound value.
        long flags2 = 8 & flags;
        String shout = null;
        if (flags2 != 0) {
            shout = MessageType.Shout.name();
        }
        // For example, after setTitle alone the flags are 1, so only mask 9 passes and only the
        // title is pushed. After invalidateAll the flags are 8, and masks 8, 9, 10 and 12 all
        // pass.
        long flags4 = 9 & flags;
        long flags3 = 10 & flags;
        boolean flags6 = false;
        if (flags3 != 0) {
            // A null Boolean unboxes to false, so an unset value passes false to the view.
            flags6 = ViewDataBinding.safeUnbox(enabled);
        }
        boolean flags7 = false;
        long flags5 = flags & 12;
        if (flags5 != 0) {
            flags7 = ViewDataBinding.safeUnbox(checked);
        }
        if (flags3 != 0) {
            this.toggleView.setVisible(flags6);
        }
        if (flags2 != 0) {
            this.toggleView.setHint(shout);
        }
        if (flags4 != 0) {
            this.toggleView.setTitle(title);
        }
        if (flags5 != 0) {
            this.toggleView.setSelectedState(flags7);
        }
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // The argument is stored in the checked field and sets bit 4. Mask 12 reads that field to
        // set the selected state.
        this.checked = enabled;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean bool) {
        // The argument is stored in the enabled field and sets bit 2. Mask 10 reads that field to
        // set visibility.
        this.enabled = bool;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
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
            // The pending bits are overwritten with 8. Every mask includes 8, so no property is
            // skipped.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

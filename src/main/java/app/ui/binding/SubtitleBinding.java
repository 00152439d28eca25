/*
 * Concrete single-text binding that writes text into its TextView. setText sets bit 0,
 * invalidateAll sets bit 1, and executeBindings applies the text when either bit is set, passing
 * null through as it is.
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

public class SubtitleBinding extends SingleTextBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Both views come from binding tags, so no id lookup map is needed, and mapBindings fills two
     * slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bit 0 means the text changed, and bit 1 means invalidate all. The initial -1 is replaced by
     * 2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SubtitleBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SubtitleBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (ConstraintLayout) objArr[0],
                (TextView) objArr[1]
        );
        rootLayout.setTag(null);
        textView.setTag(null);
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
        String text = this.text;
        // Mask 3 tests both bits. For example, after the constructor (flags 2) or after setText
        // (flags 1), the text is pushed to the view.
        long dirty = flags & 3;
        if (dirty != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value, marks bit 0, notifies observers and then schedules a pass. The view itself
     * is updated in executeBindings, not here.
     */
    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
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

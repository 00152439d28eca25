/*
 * Concrete scroll-content binding with no bound expressions. It only maps views and tracks one
 * dirty bit, so hasPendingBindings reports true until the first pass has run. mapBindings fills
 * four slots: the root from its binding tag, and the scroll view, recycler view and title by view
 * id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.strings.AnimatedRecyclerView;
import app.strings.ViewIds;

public class ScrollDetailBinding extends ScrollContentBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;

    /**
     * Held here because ScrollContentBinding declares no root field; it comes from slot 0 of the
     * mapped array.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.scrollView, 1);
        viewIdMap.put(ViewIds.details, 2);
        viewIdMap.put(ViewIds.title, 3);
    }

    public ScrollDetailBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ScrollDetailBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (NestedScrollView) objArr[1],
                (AnimatedRecyclerView) objArr[2],
                (TextView) objArr[3]
        );
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Nothing in the layout depends on data, so a pass just clears the flags. After it,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The local field count passed to super is 0, so no observables are registered.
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
        // Any non-zero value would do here; 1 marks a pending pass for hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}

/*
 * Binds a Task to a toolbar panel that has two buttons, a body layout and a view stub.
 * setViewModel sets dirty bit 1. invalidateAll, which the constructor calls once, sets bit 2, so
 * the first executeBindings also installs both click listeners and hides the body. Clicks come
 * back through ClickCallback with a source id, and that id decides whether the task held at click
 * time is started or cancelled. The dirty flags are read and written only under the instance lock.
 * executeBindings clears them before it reads the task.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.button.MaterialButton;

import app.strings.InflatingConstraintLayout;
import app.task.Task;
import app.ui.callbacks.ClickCallback;

public class ActionsPanelBindingImpl extends ToolbarLayoutBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Has source id 1, which starts the current task. executeBindings installs it on
     * secondaryButton.
     */
    private final android.view.View.OnClickListener mAcceptListener;
    /**
     * Has source id 2, which cancels the current task. executeBindings installs it on
     * primaryButton.
     */
    private final android.view.View.OnClickListener mDeclineListener;
    private final IncludedContentBinding mContentBinding;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new task and bit 2 a full invalidation. The constructor's invalidateAll
     * replaces the starting value -1 with 2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // These view ids fill slots 5 to 8 of the mapped view array.
        sViewsWithIds.put(app.strings.ViewIds.qf, 5);
        sViewsWithIds.put(app.strings.ViewIds.dF, 6);
        sViewsWithIds.put(app.strings.ViewIds.fl, 7);
        sViewsWithIds.put(app.strings.ViewIds.pX, 8);
    }

    public ActionsPanelBindingImpl(DataBindingComponent component, View view) {
        // mapBindings returns a 9-slot array whose indices match the casts in the private
        // constructor. Slot 0 is the root layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ActionsPanelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialButton) bindings[2], (MaterialButton) bindings[1], (InflatingConstraintLayout) bindings[3], (ImageView) bindings[8], (ImageView) bindings[6], (Toolbar) bindings[5], new ViewStubProxy((ViewStub) bindings[7]));
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.bodyLayout.setTag(null);
        // Slot 4 may be empty, and then no included binding is created.
        this.mContentBinding = bindings[4] != null ? IncludedContentBinding.bind((View) bindings[4]) : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Once the stub has been inflated, its binding hangs off this one, so executeBindings can
        // run it.
        this.stubProxy.setContainingBinding(this);
        setRootTag(view);
        this.mAcceptListener = new ClickCallback(this, 1);
        this.mDeclineListener = new ClickCallback(this, 2);
        // Both listeners already exist at this point, so the first bind has them to install.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                Task task = this.mViewModel;
                if (task != null) {
                    task.cancel();
                    return;
                }
                return;
            }
            return;
        }
        Task task = this.mViewModel;
        if (task != null) {
            task.start();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int resId = 0;
        int resId2 = 0;
        // The flags are taken and zeroed under the lock. A setter that runs during this pass then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Task task = this.mViewModel;

        // Mask 3 matches a new task as well as an invalidation. For example, flags 2 after
        // construction pass this test. With a null task both values stay 0.
        if ((dirtyFlags & 3L) != 0L) {
            if (task != null) {
                resId = task.getTotal();
                resId2 = task.getProgress();
            }
        }

        // Only an invalidation (bit 2) installs the listeners and sets the body to visibility 8,
        // which is View.GONE. A new task alone (bit 1) skips this step.
        if ((dirtyFlags & 2L) != 0L) {
            this.primaryButton.setOnClickListener(this.mDeclineListener);
            this.secondaryButton.setOnClickListener(this.mAcceptListener);
            this.bodyLayout.setVisibility(8);
        }

        // Texts are written only when a task is set. With a null task the buttons keep whatever
        // text they already have.
        if ((dirtyFlags & 3L) != 0L && task != null) {
            this.primaryButton.setText(resId);
            this.secondaryButton.setText(resId2);
        }

        // The stub has a binding only after it has been inflated. Its pending bindings then run
        // together with this one.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
    }

    @Override
    public void setViewModel(Task task) {
        // Bit 1 alone refreshes the button texts and leaves the listeners and the body visibility
        // untouched.
        this.mViewModel = task;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so a pending bit 1 is dropped. Bit 2 still passes
            // mask 3, so the task is reread anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The local field count is 0, so no observed field exists that could ask for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

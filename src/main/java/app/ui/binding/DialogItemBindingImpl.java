/*
 * Binds the dialog-item layout, given as an array of root views. With no variables and no observed
 * fields, the bind pass does nothing but clear the dirty flags, so the views keep whatever the
 * layout set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogItemBindingImpl extends DialogItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public DialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    // With no include table and no id table, the 2 slots come only from tagged views: slot 0 is
    // the title and slot 1 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View[] root, Object[] bindings) {
    // Only root[0] goes to the base class as its root, so an empty array would throw here.
    super(bindingComponent, root[0], 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[0]
        );
    this.button.setTag(null);
    this.title.setTag(null);
    // Tags each root view in the array with this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single 0x1 bit stays set, and hasPendingBindings reports true, until a pass clears
        // it.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slots are observed, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing is all a pass does here, since no view depends on data.
        mDirtyFlags = 0;
    }
  }
}

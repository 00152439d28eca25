/*
 * Binds the choice-bar layout to a ChoiceViewModel by sending its two button clicks to the model.
 * The listeners are attached once, on a full pass. Each click reads mViewModel at that moment, so
 * swapping the model needs no new listener. No fields are observed: dirty bit 0x1 marks a new
 * model and 0x2 a full invalidation.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.ViewIds;
import app.ui.callbacks.ClickCallback;

public class ChoiceBarBindingImpl extends ChoiceBarBinding implements ClickCallback.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only qr (slot 4) and text_title (slot 5) are found by id. Slots 0 to 3 come from tagged
    // views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.qr, 4);
    sViewsWithIds.put(ViewIds.text_title, 5);
  }

  // views
  @Nullable
  private final IncludedContentBinding mIncluded;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public ChoiceBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 6 slots, 0 to 5. Slot 3 may hold the included view and slot 0 the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChoiceBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 means no fields are observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    // No included binding is made when slot 3 was not found.
    this.mIncluded = bindings[3] != null ? IncludedContentBinding.bind((android.view.View) bindings[3]) : null;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new app.ui.callbacks.ClickCallback(this, 2);
    mCallback5 = new app.ui.callbacks.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full bit, which is the one bit executeBindings tests.
        mDirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable app.permission.ChoiceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 is not in the 0x2 mask that executeBindings checks, so this pass changes no view. New
      // clicks still reach the new model because the handler reads mViewModel.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Listeners are attached only on a full pass: after the constructor or invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      this.primaryButton.setOnClickListener(mCallback5);
      this.secondaryButton.setOnClickListener(mCallback6);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.permission.ChoiceViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // An id other than 1 or 2 does nothing, and a null model turns either click into a no-op.
    switch (sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPrimaryClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSecondaryClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}

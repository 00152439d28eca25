/*
 * Binds a SearchViewModel to the search form both ways: the query flow's value is written into
 * inputField and edits in inputField are written back into that flow, the filter-active flow
 * checks toggleInclude, and isFiltered drives contentLayout's visibility. The two StateFlows are
 * observed in slots 0 and 1, whose hooks set dirty bits 0x1 and 0x2; setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears these bits and runs each block only
 * when its mask shares a bit with them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBindingKtx;

import app.strings.ViewIds;

public class FormScreenBindingImpl extends FormScreenBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Indices 5 to 15 are located by id, and the constructor casts them, with indices 0 to 4, into
    // the superclass fields, so these numbers must match the casts there.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.nav_back, 5);
    sViewsWithIds.put(ViewIds.navInclude, 6);
    sViewsWithIds.put(ViewIds.close_button, 7);
    sViewsWithIds.put(ViewIds.searchInclude, 8);
    sViewsWithIds.put(ViewIds.input_field, 9);
    sViewsWithIds.put(ViewIds.nav_close, 10);
    sViewsWithIds.put(ViewIds.buttonsInclude, 11);
    sViewsWithIds.put(ViewIds.toggleInclude, 12);
    sViewsWithIds.put(ViewIds.barrier, 13);
    sViewsWithIds.put(ViewIds.margin, 14);
    sViewsWithIds.put(ViewIds.footerLayout, 15);
  }

  // views
  @Nullable
  private final IncludedContentBinding mIncluded;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Inverse side of the text binding: it takes inputField's current text and stores it in the
   * query flow; with no view model or no flow the edit is not stored.
   */
  private InverseBindingListener mTextListener =
      new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getQueryFlow()
                //         is viewModel.getQueryFlow().setValue((java.lang.String) callbackArg0)
                java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.search3.SearchViewModel viewModel = mViewModel;
                // viewModel.getQueryFlow()
                kotlinx.coroutines.flow.MutableStateFlow viewModelQueryFlow = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelQueryFlow = viewModel.getQueryFlow();

                    if (viewModelQueryFlow != null) {
                        viewModelQueryFlow.setValue(callbackArg0);
                    }
                }
            }
        };

  public FormScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FormScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (app.strings.WidthAwareLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.EditText) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[7]
        , (app.strings.AnimatedRecyclerView) bindings[12]
        , (app.strings.MessageBannerView) bindings[15]
        , (app.strings.TitledToggleView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    this.contentLayout.setTag(null);
    this.inputField.setTag(null);
    // Index 4 may be missing, leaving mIncluded null.
    this.mIncluded = bindings[4] != null ? IncludedContentBinding.bind((android.view.View) bindings[4]) : null;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toggleInclude.setTag(null);
    setRootTag(root);
    // Last step, after every view field is set, since the rebind it requests writes to inputField,
    // contentLayout and toggleInclude.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone passes every mask below (0x8 & 0xd, & 0xc, & 0xe and & 0x8 all give 8), so
        // everything is re-read and the input filters and text watcher are installed again.
        mDirtyFlags = 0x8L;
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
  public void setViewModel(@Nullable app.search3.SearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 passes the 0xd, 0xc and 0xe masks but not 0x8, so all values are refreshed while the
      // filters and watcher stay as installed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match updateStateFlowRegistration: 0 is the filter-active flow, 1 the query
    // flow; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onEnabledFlowChanged((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onTextFlowChanged((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onEnabledFlowChanged(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>
      EnabledFlowChanged, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
          // 0x1 meets only the 0xd masks (0x1 & 0xc and 0x1 & 0xe are 0), so a new filter-active
          // value updates toggleInclude alone.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTextFlowChanged(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>
      TextFlowChanged, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 meets only the 0xe masks (0x2 & 0xd is 0), so a new query value rewrites
          // inputField's text and nothing else.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing together under the lock means a change arriving mid-pass sets new bits
    // for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingUnboxTextFlowValue = null;
    // viewModel.isFiltered()
    boolean viewModelFilterFlag = false;
    // viewModel
    app.search3.SearchViewModel viewModel = mViewModel;
    // viewModel.getQueryFlow()
    kotlinx.coroutines.flow.MutableStateFlow viewModelTextFlow = null;
    // viewModel.getFilterActiveFlow()
    kotlinx.coroutines.flow.MutableStateFlow viewModelEnabledFlow = null;
    // viewModel.getFilterActiveFlow().getValue()
    java.lang.Boolean viewModelEnabledFlowValue = null;
    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getFilterActiveFlow().getValue())
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledFlowValue = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
    // viewModel.getQueryFlow().getValue()
    java.lang.String viewModelTextFlowValue = null;

    // 0xf covers all four bits; the inner masks then pick which values to re-read.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {



            if (viewModel != null) {
              // read viewModel.getFilterActiveFlow()
              viewModelEnabledFlow = viewModel.getFilterActiveFlow();
          }
        // Runs with a null flow too, keeping slot 0 on the current view model's flow.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEnabledFlow);


            if (viewModelEnabledFlow != null) {
              // read viewModel.getFilterActiveFlow().getValue()
              viewModelEnabledFlowValue = (java.lang.Boolean) viewModelEnabledFlow.getValue();
          }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getFilterActiveFlow().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledFlowValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlowValue);

        // Holds false when the view model, flow or value is null, since safeUnbox maps a null
        // Boolean to false, so toggleInclude is then unchecked.
        androidxDatabindingViewDataBindingSafeUnboxEnabled = androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledFlowValue;

      }
      // isFiltered is a plain call, not an observed flow, so a change to it shows only after
      // setViewModel or invalidateAll, the sources of bits 0x4 and 0x8.
      if ((dirtyFlags & 0xcL) != 0) {



            if (viewModel != null) {
              // read viewModel.isFiltered()
              viewModelFilterFlag = viewModel.isFiltered();
          }

      }
      if ((dirtyFlags & 0xeL) != 0) {



            if (viewModel != null) {
              // read viewModel.getQueryFlow()
              viewModelTextFlow = viewModel.getQueryFlow();
          }
        // Slot 1 pairs with onTextFlowChanged.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelTextFlow);


            if (viewModelTextFlow != null) {
              // read viewModel.getQueryFlow().getValue()
              viewModelTextFlowValue = (java.lang.String) viewModelTextFlow.getValue();
          }
        androidxDatabindingViewDataBindingUnboxTextFlowValue = viewModelTextFlowValue;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      app.ui.binding2.VisibilityBinding.setVisible(this.contentLayout, viewModelFilterFlag);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Null is passed through when there is no view model, flow or value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, androidxDatabindingViewDataBindingUnboxTextFlowValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Installed only under bit 0x8, that is after invalidateAll; setViewModel does not install
      // them again.
      app.ui.binding2.EditTextBinding.setInputFilters(this.inputField, app.input.AmountFilters.createInputFilters());
      // mTextListener is the only watcher passed, and through it each text change flows back into
      // the query flow.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTextListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.toggleInclude.setChecked(androidxDatabindingViewDataBindingSafeUnboxEnabled);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): enabledFlow
      flag 1 (0x2L): textFlow
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}

/*
 * Binding for a search panel backed by PagingViewModel: it shows a progress bar while loading,
 * hides an included region on error, and shows the filter count on an extended FAB. It also keeps
 * an EditText in two-way sync with the view model's query text. Loading, error and query text are
 * observed as LiveData and the filter as a StateFlow, each in its own slot; a change in a slot ORs
 * one bit into dirtyFlags. executeBindings snapshots the bits and writes only the affected views.
 * A one-time setup under bit 0x20 installs input filters, the text watcher and the btnMenu
 * listener that calls retry.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.callbacks.ClickCallback;

import app.filters.model.SearchQuery;
import app.search.ui.ExtendedFabText;
import app.search.ui.InputFilterFactory;
import app.strings.AnimatedRecyclerView;
import app.strings.MessageBannerView;
import app.strings.ViewIds;
import app.ui.binding2.EditTextBinding;
import paging.PagingViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class SearchPanelBinding extends LoadingScreenBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    // Five views are located by id and placed in slots 8 to 12 of the thirteen-slot array that
    // mapBindings fills.
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(ViewIds.searchHeader, 8);
    viewIdIndex.put(ViewIds.searchCard, 9);
    viewIdIndex.put(ViewIds.contentContainer, 10);
    viewIdIndex.put(ViewIds.guideline, 11);
    viewIdIndex.put(ViewIds.messageBanner, 12);
  }

  public SearchPanelBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndex)
    );
  }

  private SearchPanelBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 4 is the count of observed slots: loading, error, filter and query text.
    super(bindingComponent, root, 4
        , (CardView) bindings[9], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[10], (CoordinatorLayout) bindings[0], (EditText) bindings[1], (ExtendedFloatingActionButton) bindings[6], (Guideline) bindings[11], (ImageButton) bindings[3], (ImageButton) bindings[2], (ProgressBar) bindings[5], (AnimatedRecyclerView) bindings[4], (MessageBannerView) bindings[12]);
    this.coordinator.setTag(null);
    this.mTextInput.setTag(null);
    this.newChat.setTag(null);
    this.btnBack.setTag(null);
    this.btnMenu.setTag(null);
    // Slot 7 holds the root of an included layout; when it is absent, includedBinding stays null.
    Object includedView = bindings[7];
    this.includedBinding = (includedView != null) ? IncludedContentBinding.bind((View) includedView) : null;
    this.mProgressBar.setTag(null);
    this.tgtInclude.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  // Writes the edited text back into the view model's query
  private InverseBindingListener textListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on every edit of mTextInput. If the view model or its query LiveData is null, the
      // edit is dropped.
      String text = TextViewBindingAdapter.getTextString(mTextInput);
      PagingViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelQueryText = viewModel.getQueryText();
        if (viewModelQueryText != null) {
          viewModelQueryText.setValue(text);
        }
      }
    }
  };
  /**
   * Bits: 0x1 loading, 0x2 error, 0x4 filter flow, 0x8 query text, 0x10 view model, 0x20 full
   * setup. Starting at -1 keeps hasPendingBindings true until the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;
  private final IncludedContentBinding includedBinding;
  private final View.OnClickListener clickListener;

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slot numbers match the registration indices used in executeBindings; slot 2 is the StateFlow
    // and the others are LiveData.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onFlowChanged((StateFlow<SearchQuery>) object, fieldId);
      case 3 :
        return onTextChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onLoadingChanged(final LiveData<Boolean> loading, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLiveDataChanged(final LiveData<Boolean> error, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFlowChanged(final StateFlow<SearchQuery> filterFlow, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTextChanged(final MutableLiveData<String> viewModelQueryText, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock the change handlers use, so edits arriving
    // during the pass land in the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PagingViewModel viewModel = mViewModel;
    int progressVisibility;
    int buttonsVisibility;
    SearchQuery.FilterQuery filter;
    String queryText;
    int clearVisibility;
    if ((dirtyFlags & 0x3fL) != 0L) {
      long loadingDirty = dirtyFlags & 0x31L;
      if (loadingDirty != 0L) {
        LiveData<Boolean> viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoadingLiveData();
        } else {
          viewModelLoading = null;
        }
        // Re-registering on each such pass moves the observer to the current view model's
        // LiveData.
        updateLiveDataRegistration(0, viewModelLoading);
        // A null LiveData or a null value unboxes to false, so the progress bar is GONE.
        boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        if (loadingDirty != 0L) {
          dirtyFlags |= loading ? 512L : 256L;
        }
        progressVisibility = loading ? View.VISIBLE : View.GONE;
      } else {
        progressVisibility = 0;
      }
      long errorDirty = dirtyFlags & 0x32L;
      if (errorDirty != 0L) {
        LiveData<Boolean> viewModelErrorLiveData;
        if (viewModel != null) {
          viewModelErrorLiveData = viewModel.getErrorLiveData();
        } else {
          viewModelErrorLiveData = null;
        }
        updateLiveDataRegistration(1, viewModelErrorLiveData);
        boolean error = ViewDataBinding.safeUnbox(viewModelErrorLiveData != null ? viewModelErrorLiveData.getValue() : null);
        if (errorDirty != 0L) {
          dirtyFlags |= error ? 2048L : 1024L;
        }
        // The test is inverted: an error hides tgtInclude, and false or null shows it.
        buttonsVisibility = error ? View.GONE : View.VISIBLE;
      } else {
        buttonsVisibility = 0;
      }
      if ((dirtyFlags & 0x34L) != 0L) {
        StateFlow<SearchQuery.FilterQuery> viewModelFilterFlow;
        if (viewModel != null) {
          viewModelFilterFlow = viewModel.getFilterFlow();
        } else {
          viewModelFilterFlow = null;
        }
        // The filter is a StateFlow, so it is registered through ViewDataBindingKtx rather than
        // updateLiveDataRegistration.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelFilterFlow);
        if (viewModelFilterFlow != null) {
          filter = viewModelFilterFlow.getValue();
        } else {
          filter = null;
        }
      } else {
        filter = null;
      }
      long textDirty = dirtyFlags & 0x38L;
      if (textDirty != 0L) {
        MutableLiveData<String> viewModelQueryText;
        if (viewModel != null) {
          viewModelQueryText = viewModel.getQueryText();
        } else {
          viewModelQueryText = null;
        }
        // Typing sets this LiveData through textListener, which marks bit 0x8 and brings the text
        // back into mTextInput on the next pass.
        updateLiveDataRegistration(3, viewModelQueryText);
        if (viewModelQueryText != null) {
          queryText = viewModelQueryText.getValue();
        } else {
          queryText = null;
        }
        boolean empty;
        if (queryText != null) {
          // Example: an empty string makes btnBack GONE, and "a" makes it VISIBLE.
          empty = queryText.isEmpty();
        } else {
          // A null query counts as not empty, so btnBack stays visible.
          empty = false;
        }
        if (textDirty != 0L) {
          dirtyFlags |= empty ? 128L : 64L;
        }
        clearVisibility = empty ? View.GONE : View.VISIBLE;
      } else {
        queryText = null;
        clearVisibility = 0;
      }
    } else {
      // These defaults never reach a view, because each value setter below needs a source bit, and
      // those bits are clear here.
      queryText = null;
      filter = null;
      progressVisibility = 0;
      buttonsVisibility = 0;
      clearVisibility = 0;
    }

    // 0x20 is set by invalidateAll: one-time setup of the input and listeners
    if ((dirtyFlags & 0x20L) != 0L) {
      EditTextBinding.setInputFilters(this.mTextInput, InputFilterFactory.createFilters());
      // Only the inverse listener is attached; the three plain text callbacks are null.
      TextViewBindingAdapter.setTextWatcher(this.mTextInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
      this.btnMenu.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      // The query text and btnBack's visibility share the 0x38 mask, so both follow the same
      // snapshot.
      TextViewBindingAdapter.setText(this.mTextInput, queryText);
      this.btnBack.setVisibility(clearVisibility);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      // A null filter, which comes from a null view model or a null flow, is passed on as is.
      ExtendedFabText.setCountText(this.newChat, filter);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      this.mProgressBar.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      this.tgtInclude.setVisibility(buttonsVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    PagingViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // Does nothing while no view model is set.
      viewModel.retry();
    }
  }

  @Override
  public void setViewModel(final PagingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x10 falls inside every value mask, so the next pass re-reads all four sources from the
        // new model; it does not rerun the 0x20 setup.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment drops pending bits; 0x20 alone reruns the setup and every value block.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

}

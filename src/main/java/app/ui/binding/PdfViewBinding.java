/*
 * Concrete binding for the document-viewer layout that turns four LiveData values of
 * DocumentViewModel into view state: result, load options, title and favorite. Each LiveData
 * change or setViewModel call ORs one bit into dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits and reads only the values whose bits are set, or all of them
 * when the view-model (0x10) or invalidate-all (0x20) bit is set. It then writes only the views
 * those bits affect. Bits from 0x40 up are set during a pass to record which way each boolean
 * went, and they steer the later branches. The result decides which of the PDF view, web search
 * bar, loading content and error banner are shown.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;

import app.bridge.DocumentViewModel;
import app.result.Result2;
import app.binding.adapters.ViewStateBinder;
import app.strings.ClickableConstraintLayout;
import app.strings.InflatingConstraintLayout;
import app.strings.MessageBannerView;
import app.strings.StringLookup;
import app.strings.ZoomableWebView;
import app.toolbar.ToolbarAction;
import app.toolbar.ToolbarConfig;
import app.toolbar.ToolbarState;
import app.toolbar.ToolbarStyler;
import app.ui.binding2.VisibilityBinding;

public class PdfViewBinding extends PdfBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdIndex;

  static {
    // With no included layouts and no id index, mapBindings finds all seven views through the
    // binding tags the layout gives them.
    includedLayouts = null;
    viewIdIndex = null;
  }

  public PdfViewBinding(final DataBindingComponent bindingComponent, final View root) {
    // Seven slots: index 0 is the root layout, and 1 to 6 are the toolbar, PDF view, search bar,
    // content view, banner and bottom sheet handed to the base class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndex)
    );
  }

  private PdfViewBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 4 is the number of observed LiveData slots, matching the four registration indices used
    // in executeBindings and handled in onFieldChange.
    super(bindingComponent, root, 4
        , (PDFView) bindings[2], (InflatingConstraintLayout) bindings[4], (MessageBannerView) bindings[5], (Toolbar) bindings[1], (ZoomableWebView) bindings[3], (ClickableConstraintLayout) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags the layout used to locate each view.
    this.rootLayout.setTag(null);
    this.pdfView.setTag(null);
    this.contentView.setTag(null);
    this.controlsView.setTag(null);
    this.toolbar.setTag(null);
    this.searchBar.setTag(null);
    this.bottomSheet.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x20 and schedules the first full bind.
    invalidateAll();
  }

  /**
   * One bit per source: 0x1 result, 0x2 load options, 0x4 title, 0x8 favorite, 0x10 view model,
   * 0x20 full rebind. Starting at -1 marks everything pending until the constructor calls
   * invalidateAll.
   */
  private long dirtyFlags = -1;
  private final ConstraintLayout rootLayout;

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the base
    // class the binding is dirty and needs a rebind.
    switch (localFieldId) {
      case 0 :
        return onResultChanged((LiveData<?>) object, fieldId);
      case 1 :
        return onLoadOptionsChanged((LiveData<?>) object, fieldId);
      case 2 :
        return onTitleChanged((LiveData<?>) object, fieldId);
      case 3 :
        return onFavoriteChanged((LiveData<?>) object, fieldId);
    }
    return false;
  }

  private boolean onFavoriteChanged(final LiveData<?> viewModelFavorite, final int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData reports, sets the favorite bit; any other
    // id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadOptionsChanged(final LiveData<?> viewModelLoadOptions, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(final LiveData<?> viewModelTitle, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onResultChanged(final LiveData<?> viewModelResult, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock the change handlers use, so a change
    // arriving mid-pass sets a bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DocumentViewModel viewModel = this.viewModel;
    boolean toolbarVisible = true;
    Result2 result;
    boolean failed;
    boolean isWeb;
    boolean isPdf;
    int bannerVisibility;
    DocumentViewModel.LoadOptions loadOptions;
    View.OnClickListener forwardClickListener;
    boolean alwaysShowToolbar;
    boolean hasTitle;
    boolean favorite;
    int loadingVisibility;
    View.OnClickListener reloadClickListener;
    View.OnClickListener backClickListener;
    ToolbarAction toolbarAction;
    ToolbarConfig toolbarConfig;
    // 0x3f covers all six source bits; when none is set, only the defaults below apply and no view
    // is written.
    if ((dirtyFlags & 0x3fL) != 0L) {
      long resultDirty = dirtyFlags & 0x31L;
      if (resultDirty != 0L) {
        LiveData<Result2> viewModelResult;
        if (viewModel != null) {
          viewModelResult = viewModel.getResult();
        } else {
          viewModelResult = null;
        }
        // Slot 0 is re-registered on each such pass, so after a view-model swap the observer moves
        // from the old result LiveData to the new one.
        updateLiveDataRegistration(0, viewModelResult);
        if (viewModelResult != null) {
          result = viewModelResult.getValue();
        } else {
          result = null;
        }
        DocumentViewModel.DocumentType documentType;
        boolean loading;
        if (result != null) {
          // The result's value is cast to DocumentType. A null result leaves the type null and
          // failed and loading false, which hides the PDF view, search bar, content view and
          // banner.
          documentType = (DocumentViewModel.DocumentType) result.getValue();
          failed = result.isFailure();
          loading = result.isLoading();
        } else {
          failed = false;
          loading = false;
          documentType = null;
        }
        if (resultDirty != 0L) {
          // Branch-record bits: 0x200000 or 0x100000 for failed, and 0x80 or 0x40 for loading.
          // They are only ever set; the later tests read 0x80000 (WEB), 0x800 (PDF) and 0x8000
          // (has title) from this group.
          dirtyFlags |= failed ? 2097152L : 1048576L;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
          dirtyFlags |= loading ? 128L : 64L;
        }
        isWeb = documentType == DocumentViewModel.DocumentType.WEB;
        isPdf = documentType == DocumentViewModel.DocumentType.PDF;
        bannerVisibility = failed ? View.VISIBLE : View.GONE;
        loadingVisibility = loading ? View.VISIBLE : View.GONE;
        if ((dirtyFlags & 0x31L) != 0L) {
          dirtyFlags |= isWeb ? 0x80000L : 0x40000L;
        }
        if ((dirtyFlags & 0x31L) != 0L) {
          dirtyFlags |= isPdf ? 0x800L : 0x400L;
        }
      } else {
        // These defaults never reach a view, because every setter block below needs a bit from
        // 0x31, and those bits are clear on this path.
        isWeb = false;
        isPdf = false;
        result = null;
        bannerVisibility = 0;
        failed = false;
        loadingVisibility = 0;
      }
      if ((dirtyFlags & 0x32L) != 0L) {
        LiveData<DocumentViewModel.LoadOptions> viewModelLoadOptions;
        if (viewModel != null) {
          viewModelLoadOptions = viewModel.getLoadOptions();
        } else {
          viewModelLoadOptions = null;
        }
        updateLiveDataRegistration(1, viewModelLoadOptions);
        if (viewModelLoadOptions != null) {
          loadOptions = viewModelLoadOptions.getValue();
        } else {
          loadOptions = null;
        }
      } else {
        loadOptions = null;
      }
      // The three listeners are fetched only for a new view model or a full rebind; they are taken
      // once per model rather than observed.
      if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
        forwardClickListener = viewModel.getForwardClickListener();
        reloadClickListener = viewModel.getReloadClickListener();
        backClickListener = viewModel.getBackClickListener();
      } else {
        forwardClickListener = null;
        reloadClickListener = null;
        backClickListener = null;
      }
      // 0x35 covers both users of the toolbar state: visibility under the result mask 0x31 and the
      // title choice under 0x34.
      if ((dirtyFlags & 0x35L) != 0L) {
        ToolbarState toolbarState;
        if (viewModel != null) {
          toolbarState = viewModel.getToolbarState();
        } else {
          toolbarState = null;
        }
        long toolbarDirty = dirtyFlags & 0x31L;
        if (toolbarDirty != 0L) {
          if (toolbarState != null) {
            alwaysShowToolbar = toolbarState.isVisible();
          } else {
            alwaysShowToolbar = false;
          }
          if (toolbarDirty != 0L) {
            dirtyFlags |= alwaysShowToolbar ? 512L : 256L;
          }
        } else {
          alwaysShowToolbar = false;
        }
        long titleStateDirty = dirtyFlags & 0x34L;
        if (titleStateDirty != 0L) {
          if (toolbarState != null) {
            hasTitle = toolbarState.getHasText();
          } else {
            hasTitle = false;
          }
          if (titleStateDirty != 0L) {
            dirtyFlags |= hasTitle ? 0x8000L : 0x4000L;
          }
        } else {
          hasTitle = false;
        }
        if ((dirtyFlags & 0x30L) != 0L && toolbarState != null) {
          toolbarConfig = toolbarState.getSpec();
          toolbarAction = toolbarState.getAction();
        } else {
          toolbarAction = null;
          toolbarConfig = null;
        }
      } else {
        toolbarAction = null;
        toolbarConfig = null;
        alwaysShowToolbar = false;
        hasTitle = false;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        LiveData<Boolean> viewModelFavorite;
        if (viewModel != null) {
          viewModelFavorite = viewModel.getFavorite();
        } else {
          viewModelFavorite = null;
        }
        updateLiveDataRegistration(3, viewModelFavorite);
        // safeUnbox turns a null Boolean, or the null that a missing LiveData gives, into false.
        favorite = ViewDataBinding.safeUnbox(viewModelFavorite != null ? viewModelFavorite.getValue() : null);
      } else {
        favorite = false;
      }
    } else {
      isWeb = false;
      isPdf = false;
      result = null;
      bannerVisibility = 0;
      favorite = false;
      loadingVisibility = 0;
      loadOptions = null;
      forwardClickListener = null;
      failed = false;
      alwaysShowToolbar = false;
      hasTitle = false;
      reloadClickListener = null;
      backClickListener = null;
      toolbarAction = null;
      toolbarConfig = null;
    }
    boolean showWeb;
    // 0x80000 is set only when the type is WEB, so showWeb needs both a WEB type and a successful
    // result.
    if ((dirtyFlags & 0x80000L) != 0L && result != null) {
      showWeb = result.isSuccess();
    } else {
      showWeb = false;
    }
    boolean showPdf;
    // 0x800 marks a PDF type. showPdf starts as not failed and is cleared again below if the type
    // is not PDF.
    if ((dirtyFlags & 0x800L) != 0L) {
      showPdf = !failed;
    } else {
      showPdf = false;
    }
    long resultDirty = dirtyFlags & 0x31L;
    // toolbarVisible stays true when the toolbar state asks for it; otherwise it follows isPdf.
    // Example: isVisible() false with type WEB hides the toolbar, and with type PDF shows it.
    if (resultDirty != 0L) {
      if (!alwaysShowToolbar) {
        toolbarVisible = isPdf;
      }
    } else {
      toolbarVisible = false;
    }
    String title;
    // 0x8000 is set only when hasTitle was true, so the title LiveData is fetched and slot 2
    // re-registered only on passes where the toolbar state reports text.
    if ((dirtyFlags & 0x8000L) != 0L) {
      LiveData<String> viewModelTitle;
      if (viewModel != null) {
        viewModelTitle = viewModel.getTitle();
      } else {
        viewModelTitle = null;
      }
      updateLiveDataRegistration(2, viewModelTitle);
      if (viewModelTitle != null) {
        title = viewModelTitle.getValue();
      } else {
        title = null;
      }
    } else {
      title = null;
    }
    int pdfVisibility;
    int webVisibility;
    if (resultDirty != 0L) {
      // Trace: type PDF with a failure gives showPdf false, so the PDF view is GONE while the
      // banner is VISIBLE. Type WEB with a success result makes the search bar VISIBLE and keeps
      // the PDF view GONE.
      if (!isPdf) {
        showPdf = false;
      }
      if (!isWeb) {
        showWeb = false;
      }
      if (resultDirty != 0L) {
        dirtyFlags |= showPdf ? 131072L : 65536L;
      }
      if ((dirtyFlags & 0x31L) != 0L) {
        dirtyFlags |= showWeb ? 8192L : 4096L;
      }
      pdfVisibility = showPdf ? View.VISIBLE : View.GONE;
      webVisibility = showWeb ? View.VISIBLE : View.GONE;
    } else {
      webVisibility = 0;
      pdfVisibility = 0;
    }
    // 0x34 covers a title change, a new view model and a full rebind; when hasTitle is true the
    // LiveData value is kept, even if it is null.
    long titleDirty = dirtyFlags & 0x34L;
    if (titleDirty != 0L) {
      // Without a title of its own the toolbar shows a fixed text
      if (!hasTitle) {
        title = StringLookup.get(44386);
      }
    } else {
      title = null;
    }
    // All five visibility writes share the result mask, so they always change together from one
    // snapshot.
    if ((dirtyFlags & 0x31L) != 0L) {
      this.pdfView.setVisibility(pdfVisibility);
      this.contentView.setVisibility(loadingVisibility);
      this.controlsView.setVisibility(bannerVisibility);
      VisibilityBinding.setVisible(this.toolbar, toolbarVisible);
      this.searchBar.setVisibility(webVisibility);
    }
    if (titleDirty != 0L) {
      this.toolbar.setTitle(title);
    }
    // Styling, bottom-sheet state and its three listeners are rebound only with a new view model
    // or a full rebind: back goes to the more slot, forward to the right and reload to the left.
    if ((dirtyFlags & 0x30L) != 0L) {
      ToolbarStyler.apply(this.toolbar, toolbarConfig);
      ViewStateBinder.applyState(this.bottomSheet, toolbarAction);
      this.bottomSheet.setMoreClickListener(backClickListener);
      this.bottomSheet.setRightClickListener(forwardClickListener);
      this.bottomSheet.setLeftClickListener(reloadClickListener);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      ViewStateBinder.applyActions(this.bottomSheet, loadOptions);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      ViewStateBinder.setEnabledState(this.bottomSheet, favorite);
    }
  }

  @Override
  public void setViewModel(final DocumentViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x10 lies inside every value mask, so the next pass re-fetches each LiveData from the
        // new model and moves each observer registration to it.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true from construction (-1, then 0x20) until a pass clears the flags, and again
      // after any change bit is set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so pending source bits are dropped; 0x20 alone is
        // inside every mask in executeBindings, so nothing is skipped.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

}

/*
 * Abstract data binding for the document-viewer layout: it exposes six of the layout's views as
 * public final fields and holds the DocumentViewModel that subclasses store in setViewModel and
 * getViewModel returns. The static inflate passes a null owner to inflateWithOwner, which inflates
 * LayoutIds.documentViewer through inflateInternal without a parent and casts the result to this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import app.bridge.DocumentViewModel;
import app.strings.ClickableConstraintLayout;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import app.strings.ZoomableWebView;

public abstract class PdfBaseBinding extends ViewDataBinding {
  public final MessageBannerView controlsView;

  public final InflatingConstraintLayout contentView;

  public final Toolbar toolbar;

  public final ZoomableWebView searchBar;

  public final ClickableConstraintLayout bottomSheet;

  public final PDFView pdfView;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns it as is.
   */
  protected DocumentViewModel viewModel;

  protected PdfBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView, InflatingConstraintLayout contentView, MessageBannerView controlsView,
      Toolbar toolbar, ZoomableWebView searchBar, ClickableConstraintLayout bottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.contentView = contentView;
    this.controlsView = controlsView;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.bottomSheet = bottomSheet;
  }

  public abstract void setViewModel(DocumentViewModel viewModel);

  public DocumentViewModel getViewModel() {
    return viewModel;
  }

  public static PdfBaseBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithOwner(inflater, null);
  }

  public static PdfBaseBinding inflateWithOwner(LayoutInflater inflater,
      Object bindableComponent) {
    // The parent is null and attachToParent is false, so the caller must add the returned root to
    // its own view hierarchy.
    return ((PdfBaseBinding)inflateInternal(inflater, LayoutIds.documentViewer, null, false, bindableComponent));
  }
}

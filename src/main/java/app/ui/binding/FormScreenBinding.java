/*
 * Declares the view fields and the bindable SearchViewModel slot of the search form screen, along
 * with factories that inflate its layout; a concrete subclass passes the views into the
 * constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search3.SearchViewModel;
import app.strings.AnimatedRecyclerView;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import app.strings.TitledToggleView;
import app.strings.WidthAwareLayout;

public abstract class FormScreenBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cvFooter;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final WidthAwareLayout flContent;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final EditText inputField;

  /**
   * Written by the subclass's setViewModel and read on each binding pass; null is accepted and
   * leaves the bound values at their null or false defaults.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  @NonNull
  public final Guideline margin;

  @NonNull
  public final ImageButton navBack;

  @NonNull
  public final ImageButton navClose;

  @NonNull
  public final AnimatedRecyclerView navInclude;

  @NonNull
  public final MessageBannerView searchInclude;

  @NonNull
  public final TitledToggleView toggleInclude;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * register; the views are stored in the given order and, being final, never replaced.
   */
  protected FormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, CardView cvFooter, CardView cvHeader,
      WidthAwareLayout flContent, ConstraintLayout footerLayout, EditText inputField, Guideline
      margin, ImageButton navBack, ImageButton navClose, AnimatedRecyclerView navInclude,
      MessageBannerView searchInclude, TitledToggleView toggleInclude, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.cvFooter = cvFooter;
    this.cvHeader = cvHeader;
    this.flContent = flContent;
    this.footerLayout = footerLayout;
    this.inputField = inputField;
    this.margin = margin;
    this.navBack = navBack;
    this.navClose = navClose;
    this.navInclude = navInclude;
    this.searchInclude = searchInclude;
    this.toggleInclude = toggleInclude;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is looked up and passed on
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root element's layout parameters, since there
    // is no parent to build them from.
    return ViewDataBinding.<FormScreenBinding>inflateInternal(inflater, LayoutIds.layout_screen_form, null, false, component);
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}

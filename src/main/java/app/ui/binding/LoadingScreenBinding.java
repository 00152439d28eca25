/*
 * Holds the loading screen's views (toolbar buttons, progress bar, text input, cards, a floating
 * action button and two custom widgets) plus the PagingViewModel variable that a subclass binds.
 * Both inflate overloads use the loading-screen layout id with no parent and attachToRoot false,
 * so the caller attaches the root itself. The constructor takes the views in a different order
 * from the field declarations and assigns each by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.strings.AnimatedRecyclerView;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import paging.PagingViewModel;

public abstract class LoadingScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final EditText mTextInput;

  @NonNull
  public final Guideline mainTopBoarder;

  /**
   * Set through setViewModel and read by the subclass when it binds.
   */
  @Bindable
  protected PagingViewModel mViewModel;

  @NonNull
  public final ExtendedFloatingActionButton newChat;

  @NonNull
  public final MessageBannerView searchInclude;

  @NonNull
  public final AnimatedRecyclerView tgtInclude;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * A subclass must pass views in this parameter order, since the base class trusts it and assigns
   * by name.
   */
  protected LoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout contentLayout, ConstraintLayout toolBar,
      CoordinatorLayout coordinator, EditText mTextInput, ExtendedFloatingActionButton newChat,
      Guideline mainTopBoarder, ImageButton btnBack, ImageButton btnMenu, ProgressBar mProgressBar,
      AnimatedRecyclerView tgtInclude, MessageBannerView searchInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.mProgressBar = mProgressBar;
    this.mTextInput = mTextInput;
    this.mainTopBoarder = mainTopBoarder;
    this.newChat = newChat;
    this.searchInclude = searchInclude;
    this.tgtInclude = tgtInclude;
    this.toolBar = toolBar;
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    // The one-argument form always ends up with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent passed, the returned root is not attached to any container.
    return ViewDataBinding.<LoadingScreenBinding>inflateInternal(inflater, LayoutIds.layout_loading_screen, null, false, component);
  }

  /**
   * The implementation stores the model and requests a rebind so the views follow it.
   */
  public abstract void setViewModel(@Nullable PagingViewModel viewModel);
}

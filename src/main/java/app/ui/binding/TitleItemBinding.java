/*
 * Abstract base for bindings of the title item layout. It holds the root layout, two text views
 * and a PriceView, plus the BankAccount2 item, click listener and title string that subclasses
 * bind. Static inflate methods inflate LayoutIds.titleItem and cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.finance.BankAccount2;
import app.places.PlaceClickListener;
import app.strings.LayoutIds;
import app.strings.PriceView;

public abstract class TitleItemBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @NonNull public final PriceView extraBinding;
  @Nullable
  protected BankAccount2 item;
  @Nullable
  protected  PlaceClickListener callback;

  /**
   * The string set through setTitle; it is separate from the titleView field.
   */
  @Nullable
  protected String title;

  /**
   * The title and subtitle parameters are views, stored as titleView and subtitleView, and are
   * separate from the title string field.
   */
  protected TitleItemBinding(Object bindingComponent, View root0, int localFieldsCount, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull PriceView extraBinding) {
    super(bindingComponent, root0, localFieldsCount);
    this.rootLayout = rootLayout;
    this.titleView = title;
    this.subtitleView = subtitle;
    this.extraBinding = extraBinding;
  }

  public abstract void setCallback(@Nullable PlaceClickListener place);

  public abstract void setTitle(@Nullable String title);

  public abstract void setItem(@Nullable BankAccount2 item);

  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is looked up, but inflation is done without one.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast assumes the title item layout yields a TitleItemBinding. A null bindingComponent,
    // as the three-argument overload passes, is handed on unchanged.
    return (TitleItemBinding)inflateInternal(inflater,
        LayoutIds.titleItem, root, attachToRoot, bindingComponent);
  }
}

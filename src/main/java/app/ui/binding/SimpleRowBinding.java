/*
 * Holds the two views of a simple row, a ConstraintLayout container and a PriceView, with no
 * bindable variables and no inflate methods.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.strings.PriceView;

public abstract class SimpleRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PriceView contentBinding;

  /**
   * Both views are stored as given, and the local field count is passed to the base class
   * unchanged.
   */
  protected SimpleRowBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout container,
      @NonNull PriceView contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentBinding = contentBinding;
  }
}

/*
 * Holds the button-row layout's button and title views, which a subclass constructor passes in and
 * which are kept as final fields. Both inflate overloads end in inflateInternal with the
 * button-row layout id. The three-argument form always passes a null component, so a caller that
 * needs a specific component must use the four-argument form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class ButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  /**
   * localFieldCount tells the base class how many observable slots to reserve for this binding.
   */
  protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    // Passing null means the default component looked up just above is not used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the generic type must match, or the cast inside inflateInternal fails.
    return ViewDataBinding.<ButtonRowBinding>inflateInternal(inflater, LayoutIds.layout_button_row, root, attachToRoot, component);
  }
}

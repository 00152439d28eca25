/*
 * Holds the choice-bar layout's two material buttons and two text views, plus the ChoiceViewModel
 * variable that a subclass binds to them. Callers create it through the inflate overloads, which
 * pass the choice-bar layout id to inflateInternal. They then supply the model through the
 * abstract setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.permission.ChoiceViewModel;
import app.strings.LayoutIds;

public abstract class ChoiceBarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the model supplied through setViewModel. The subclass reads it whenever a button is
   * clicked.
   */
  @Bindable
  protected ChoiceViewModel mViewModel;

  /**
   * Each view is stored under its own name, so only the subclass call has to keep the argument
   * order.
   */
  protected ChoiceBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, TextView subtitleText, TextView
      titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ChoiceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    // The three-argument form always ends up with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChoiceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic type and the choice-bar layout id must match, or the cast inside inflateInternal
    // fails.
    return ViewDataBinding.<ChoiceBarBinding>inflateInternal(inflater, LayoutIds.layout_choice_bar, root, attachToRoot, component);
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ChoiceViewModel viewModel);
}

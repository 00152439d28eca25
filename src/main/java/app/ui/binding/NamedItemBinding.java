/*
 * Abstract binding for the namedItem layout. It keeps a root ConstraintLayout and two text views,
 * plus the SettingItem, name and ClickHandler that subclasses bind through the three abstract
 * setters. The static inflate overloads inflate the layout via inflateInternal and cast the result
 * to this type.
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

import app.strings.LayoutIds;
import app.search4.ClickHandler;
import app.settings6.SettingItem;

public abstract class NamedItemBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @Nullable
  protected SettingItem item;
  @Nullable
  protected String name;
  /**
   * This is stored as a field so that NamedButtonBinding can read the latest handler when a click
   * arrives.
   */
  @Nullable
  protected ClickHandler callback;

  protected NamedItemBinding(Object bindingComponent,
      View root, int localFieldsCount, @NonNull ConstraintLayout rootLayout, @NonNull TextView title,
      @NonNull TextView subtitle) {
    super(bindingComponent, root, localFieldsCount);
    this.rootLayout = rootLayout;
    this.titleView = title;
    this.subtitleView = subtitle;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setCallback(@Nullable ClickHandler callback);

  public abstract void setItem(@Nullable SettingItem item);

  public static NamedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up, but inflation is done without one.
    DataBindingUtil.getDefaultComponent();
    // A null component is passed on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NamedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NamedItemBinding)inflateInternal(inflater,
        LayoutIds.namedItem, root, attachToRoot, bindingComponent);
  }
}

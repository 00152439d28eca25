/*
 * Holds the two ImageButtons of an icon-pair layout and inflates that layout, optionally attached
 * to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class IconPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton firstIcon;

  @NonNull
  public final ImageButton secondIcon;

  /**
   * The buttons are stored as given and, being final, never reassigned; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected IconPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstIcon, ImageButton secondIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate,
   * so with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static IconPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up and passed on
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconPairBinding>inflateInternal(inflater, LayoutIds.layout_icon_pair, root, attachToRoot, component);
  }
}

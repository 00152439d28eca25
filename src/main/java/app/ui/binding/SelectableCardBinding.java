/*
 * Abstract binding for the selectableCard layout. It holds a card, an image, two text views and a
 * PriceView, along with an AccountEntry and a selected flag that subclasses bind. getSelected
 * returns the stored flag directly. setSelected is abstract; in ImageTextBinding it stores the
 * flag, marks it dirty and requests a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account6.AccountEntry;
import app.strings.LayoutIds;
import app.strings.PriceView;

public abstract class SelectableCardBinding extends ViewDataBinding {

  @NonNull public final CardView card;
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final PriceView extraBinding;
  @Nullable
  protected AccountEntry item;
  /**
   * This defaults to false. In ImageTextBinding the first pass therefore leaves the card neither
   * clickable nor focusable until setSelected(true) is called.
   */
  protected boolean selected;

  protected SelectableCardBinding(Object bindingComponent,
      View root, int localFieldsCount, @NonNull CardView card, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull PriceView extraBinding) {
    super(bindingComponent, root, localFieldsCount);
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.extraBinding = extraBinding;
  }

  public abstract void setItem(@Nullable AccountEntry item);

  public boolean getSelected() {
    return this.selected;
  }

  public abstract void setSelected(boolean selected);

  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater
  ) {
    // The default component is looked up, but inflation is done without one.
    DataBindingUtil.getDefaultComponent();
    // A null component is passed to the two-argument overload.
    return inflate(inflater, null);
  }

  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Unlike the other layouts, this one is always inflated with a null parent and attachToRoot
    // false, so the caller must add the root view itself.
    return (SelectableCardBinding)inflateInternal(inflater,
        LayoutIds.selectableCard, null, false, bindingComponent);
  }
}

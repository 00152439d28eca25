/*
 * Abstract base for bindings of the item card layout. It holds the seven views a subclass
 * resolves, plus the Account to show. Its inflate methods inflate LayoutIds.itemCard and cast the
 * result. Subclasses implement setItem and write the account into these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account6.Account;
import app.strings.LayoutIds;
import app.strings.PriceView;

public abstract class ItemCardBinding extends ViewDataBinding {

  @NonNull public final CardView card;
  @NonNull public final LinearLayout container;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final TextView caption;
  @NonNull public final TextView statusLabel;
  @NonNull public final PriceView extraBinding;
  /**
   * Set by a subclass's setItem; null is allowed and is read during binding.
   */
  @Nullable protected Account item;

  /**
   * localFieldsCount is passed unchanged to ViewDataBinding, and each view argument is stored as
   * given in its public final field.
   */
  protected ItemCardBinding(Object bindingComponent,
      View root, int localFieldsCount, @NonNull CardView card,
      @NonNull LinearLayout container, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView caption, @NonNull TextView statusLabel,
      @NonNull PriceView extraBinding) {
    super(bindingComponent, root, localFieldsCount);
    this.card = card;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.statusLabel = statusLabel;
    this.extraBinding = extraBinding;
  }

  public abstract void setItem(@Nullable Account item);

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up and used for inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the item card layout, attaching it to root only when attachToRoot is
   * true; the cast assumes that layout yields an ItemCardBinding.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemCardBinding)inflateInternal(inflater,
        LayoutIds.itemCard, root, attachToRoot, bindingComponent);
  }
}

/*
 * Base binding for a feed content-item layout: a generated subclass passes the item's views into
 * the constructor, which stores them in public final fields, and then supplies the view model
 * through setViewModel. Both inflate methods inflate LayoutIds.contentItem and cast the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedItem;
import app.strings.LayoutIds;
import app.strings.PriceView;
import app.strings.SelectorComposeView;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public final Barrier barrier;
  public final CardView cardView;

  public final TextView dateView;
  public final TextView titleView;

  public final PriceView bodyLayout;
  public final TextView subtitleView;

  public final SelectorComposeView contentLayout;
  public final ImageView imageView;
  protected FeedItem.ContentItem viewModel;

  /**
   * Each view argument is stored as given. The subclass decides which inflated view goes into
   * which parameter, so its argument order must match this signature and not the field order
   * above.
   */
  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Barrier barrier, CardView cardView,
      SelectorComposeView contentLayout, TextView titleView, TextView subtitleView,
      TextView dateView, PriceView bodyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.bodyLayout = bodyLayout;
  }

  public abstract void setViewModel(FeedItem.ContentItem vm);

  public static ItemBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithOwner(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal builds whatever binding the layout maps to. If that binding is not an
   * ItemBaseBinding, the cast throws ClassCastException. The inflate method above passes a null
   * bindable component.
   */
  public static ItemBaseBinding inflateWithOwner(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindableComponent) {
    return ((ItemBaseBinding)inflateInternal(inflater, LayoutIds.contentItem, root, attachToRoot, bindableComponent));
  }
}

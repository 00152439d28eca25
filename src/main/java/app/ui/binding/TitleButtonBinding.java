/*
 * Binds a BankAccount2, a title string and a PlaceClickListener onto a clickable row with two text
 * views and a PriceView. Setters mark dirtyFlags bits (item 1, title 2, callback 4), and
 * invalidateAll sets 8. executeBindings snapshots and clears the bits and rewrites only the
 * matching views. Clicks on the root layout reach _internalCallbackOnClick, which passes the
 * current item to the current callback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.AmountSubmitter;
import app.ui.callbacks.ClickCallback;
import app.finance.BankAccount2;
import app.finance.CurrencyAmount;
import app.places.PlaceClickListener;
import app.strings.PriceView;

public class TitleButtonBinding extends TitleItemBinding implements ClickCallback.Listener {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  /**
   * Built once in the constructor and attached to the root layout only on a pass that has the
   * invalidate bit set.
   */
  private final View.OnClickListener clickListener;
  private long dirtyFlags;

  public TitleButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private TitleButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objs) {
    super(bindingComponent, root, 0, (ConstraintLayout) objs[0], (TextView) objs[1], (TextView) objs[2], (PriceView) objs[3]);
    this.dirtyFlags = -1;
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.extraBinding.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, @NonNull View clickView) {
    // Both fields are read at click time, so the callback gets whatever item is current then. A
    // null callback ignores the click, while a null item is passed through.
    final BankAccount2 item = this.item;
    final PlaceClickListener callback = this.callback;
    if (callback != null) {
      callback.onItemClick(item);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    String title;
    CurrencyAmount amount = null;
    String name = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final BankAccount2 item = this.item;
    title = this.title;
    // Mask 9 is item or invalidate. With a null item, name and amount stay null, so the title view
    // is cleared and submitAmount receives null.
    if ((dirtyFlags & 9) != 0 && item != null) {
      name = item.getName();
      amount = item.getBalance();
    }
    if ((dirtyFlags & 8) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 9) != 0) {
      // The item's name fills titleView, while the title string from setTitle goes to subtitleView
      // below.
      TextViewBindingAdapter.setText(this.titleView, name);
      AmountSubmitter.submitAmount(this.extraBinding, amount);
    }
    // Mask 10 is title or invalidate. Example: setTitle alone leaves the flags at 2; 2&9 and 2&8
    // are zero, so only the subtitle view changes.
    if ((dirtyFlags & 10) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, title);
    }
  }

  @Override
  public void setCallback(@Nullable PlaceClickListener callback0) {
    this.callback = callback0;
    synchronized (this) {
      // Bit 4 is in no mask in executeBindings, since the click handler reads the callback field
      // directly.
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title0) {
    this.title = title0;
    synchronized (this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable BankAccount2 item0) {
    this.item = item0;
    synchronized (this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int n, @Nullable Object o, int n2) {
    return false;
  }

}

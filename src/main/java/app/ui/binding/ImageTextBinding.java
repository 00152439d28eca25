/*
 * Binds an AccountEntry and a selected flag onto a card that shows a title and an amount in a
 * PriceView. Each setter stores its value, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and rewrites only the views
 * whose bits are set. Bit 1 comes from setItem, bit 2 from setSelected and bit 4 from
 * invalidateAll, which the constructor calls so that the first pass writes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account6.AccountEntry;
import app.binding.adapters.AmountSubmitter;
import app.finance.CurrencyAmount;
import app.strings.PriceView;
import app.strings.ViewIds;

public class ImageTextBinding extends SelectableCardBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // The map gives the image and subtitle views the object-array slots 3 and 4, which is why the
    // constructor can cast objs[3] and objs[4] to them.
    viewIdMap = new SparseIntArray();
    ImageTextBinding.viewIdMap.put(ViewIds.image, 3);
    ImageTextBinding.viewIdMap.put(ViewIds.subtitle, 4);
  }

  private long dirtyFlags;

  public ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objs) {
    super(bindingComponent, root, 0, (CardView) objs[0], (ImageView) objs[3], (TextView) objs[1], (TextView) objs[4], (PriceView) objs[2]);
    // invalidateAll below replaces this with 4, so the first pass sees only the invalidate bit,
    // which both masks in executeBindings include.
    this.dirtyFlags = -1;
    this.card.setTag(null);
    this.title.setTag(null);
    this.extraBinding.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    final AccountEntry item0;
    long dirtyFlags;
    boolean b;
    String name = null;
    CurrencyAmount amount = null;
    // Copying and clearing under the lock means a setter called while views are being written
    // marks a bit for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    item0 = this.item;
    b = this.selected;
    if ((dirtyFlags & 5) != 0 && item0 != null) {
      name = item0.getName();
      amount = item0.getValue();
    }
    // Mask 6 is selected or invalidate. Example: after setSelected(true) the flags are 2, so 2&6
    // is nonzero and the card becomes clickable and focusable, while 2&5 is zero and the title is
    // left alone.
    if ((dirtyFlags & 6) != 0) {
      this.card.setClickable(b);
      this.card.setFocusable(b);
    }
    // With a null item, name and amount stay null, so the title is cleared and submitAmount
    // receives null.
    if ((dirtyFlags & 5) != 0) {
      TextViewBindingAdapter.setText(this.title, name);
      AmountSubmitter.submitAmount(this.extraBinding, amount);
    }
  }

  @Override
  public void setSelected(boolean value) {
    this.selected = value;
    synchronized (this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable AccountEntry value) {
    this.item = value;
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
      this.dirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int n, @Nullable Object o, int n2) {
    return false;
  }
}

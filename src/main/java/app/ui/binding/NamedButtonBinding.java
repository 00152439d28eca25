/*
 * Binds a SettingItem, a name string and a click handler onto a clickable row that shows the
 * item's title and the name. Setters mark bits in dirtyFlags: callback 1, item 2, name 4, and
 * invalidateAll sets 8. executeBindings writes only the views whose masks match. A click on the
 * root layout reads the current callback and item at that moment and dispatches the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.callbacks.ClickCallback;
import app.search4.ClickHandler;
import app.settings6.SettingItem;

public class NamedButtonBinding extends NamedItemBinding implements ClickCallback.Listener {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  /**
   * Outermost layout from slot 0; only its tag is cleared.
   */
  private final FrameLayout frame;
  private final View.OnClickListener clickListener;
  private long dirtyFlags;

  public NamedButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private NamedButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objs) {
    super(bindingComponent, root, 0, (ConstraintLayout) objs[1], (TextView) objs[2], (TextView) objs[3]);
    this.dirtyFlags = -1;
    this.rootLayout.setTag(null);
    this.frame = (FrameLayout) objs[0];
    this.frame.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // One listener is built per binding, with this binding as its target and 1 as the source id.
    // It is attached to the root layout only on a pass that has the invalidate bit.
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, @NonNull View v) {
    // Callback and item are read when the click happens, so later setters take effect on the next
    // click without any rebind. A null callback drops the click, and a null item is dispatched as
    // is.
    final ClickHandler callback = this.callback;
    final SettingItem item = this.item;
    if (callback != null) {
      callback.dispatch(item);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    String name;
    String key = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final SettingItem item1 = this.item;
    name = this.name;
    // Mask 10 is item or invalidate. Example: setItem alone leaves the flags at 2, so the title is
    // rewritten from getTitle, while the listener (mask 8) and the subtitle (mask 12) are skipped.
    if ((dirtyFlags & 10) != 0 && item1 != null) {
      key = item1.getTitle();
    }
    // Because the listener reads its fields at click time, the callback bit 1 is in no mask and
    // setCallback needs no view write.
    if ((dirtyFlags & 8) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 10) != 0) {
      TextViewBindingAdapter.setText(this.titleView, key);
    }
    // The name goes into the subtitle view; a null name clears it.
    if ((dirtyFlags & 12) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, name);
    }
  }

  @Override
  public void setName(@Nullable String name0) {
    this.name = name0;
    synchronized (this) {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable ClickHandler callback0) {
    this.callback = callback0;
    synchronized (this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable SettingItem item0) {
    this.item = item0;
    synchronized (this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(5);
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

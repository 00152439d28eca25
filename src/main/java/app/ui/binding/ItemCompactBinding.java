/*
 * Fills a compact account card from an Account: its name, label, identifier and balance, the card
 * colour, and which lines are shown. setItem sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the bits, and if either is set it asks AccountPermissions
 * about the account and rewrites every view in one pass. The container found through the id map is
 * held by the base class and is not touched by this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account6.Account;
import app.accounts.ui.AccountPermissions;
import app.binding.adapters.AmountSubmitter;
import app.finance.CurrencyAmount;
import app.format3.CaseNormalizer;
import app.strings.ColorIds;
import app.strings.PriceView;
import app.strings.ViewIds;

public class ItemCompactBinding extends ItemCardBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Only the container is looked up by id, and it lands in slot 8 of the nine-slot array
    // requested in the public constructor.
    ItemCompactBinding.viewIdMap.put(ViewIds.container, 8);
  }

  /**
   * Outer layout from slot 0; it is kept here only so that its tag can be cleared.
   */
  private final ConstraintLayout panelLayout;
  /**
   * Inner layout from slot 2; it receives the overview flag as its addStatesFromChildren setting.
   */
  private final ConstraintLayout infoLayout;
  private long dirtyFlags;

  public ItemCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private ItemCompactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objs) {
    super(bindingComponent, root, 0, (CardView) objs[1], (LinearLayout) objs[8], (TextView) objs[3], (TextView) objs[4], (TextView) objs[5], (TextView) objs[7], (PriceView) objs[6]);
    this.dirtyFlags = -1;
    this.card.setTag(null);
    this.panelLayout = (ConstraintLayout) objs[0];
    this.panelLayout.setTag(null);
    this.infoLayout = (ConstraintLayout) objs[2];
    this.infoLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.caption.setTag(null);
    this.statusLabel.setTag(null);
    this.extraBinding.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final Account item13 = this.item;
    // Bits 1 (item) and 2 (invalidate) are the only ones that trigger view writes, so either of
    // them means a full rewrite of the card.
    final long changed = dirtyFlags & 3;
    String subtitleText = null;
    String titleText;
    String dateText;
    CurrencyAmount currency;
    String subtitleDescription;
    boolean overview;
    int cardColor;
    int statusVisibility;
    int dateVisibility;
    int subtitleVisibility;

    if (changed != 0) {
      // All four checks receive the item even when it is null; how null is treated is decided
      // inside AccountPermissions.
      final boolean multiple = AccountPermissions.hasMultipleEntries(item13);
      overview = AccountPermissions.isOverviewVisible(item13);
      final boolean singleNamed = AccountPermissions.isSingleNamedEntry(item13);
      final boolean identifier = AccountPermissions.hasIdentifier(item13);
      if (changed != 0) {
        dirtyFlags |= multiple ? 32 : 16;
      }
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= singleNamed ? 8 : 4;
      }
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= identifier ? 640 : 320;
      }
      if (item13 != null) {
        subtitleText = item13.getLabel();
        titleText = item13.getName();
        dateText = item13.getIdentifier();
        currency = item13.getBalance();
      } else {
        currency = null;
        titleText = null;
        dateText = null;
      }
      // Example: an account with multiple entries gets ColorIds.colorMultiple as its card
      // background, and any other account gets colorSingle. Both colours are resolved against the
      // card's resources.
      cardColor = multiple ? getColorFromResource(this.card, ColorIds.colorMultiple) : getColorFromResource(this.card, ColorIds.colorSingle);
      // Visibility 0 shows a view and 8 removes it from layout. With an identifier, the caption
      // shows it and the subtitle is removed; without one, the subtitle shows and the caption is
      // removed, so exactly one of the two appears.
      statusVisibility = singleNamed ? 0 : 8;
      dateVisibility = identifier ? 0 : 8;
      subtitleVisibility = identifier ? 8 : 0;
      // The normalized label becomes the subtitle's content description, separate from the raw
      // label that is shown as its text.
      subtitleDescription = CaseNormalizer.INSTANCE.normalizeText(subtitleText);
    } else {
      // Reached only when neither bit is set, and in that case the block below writes nothing, so
      // these values are never applied.
      titleText = null;
      currency = null;
      dateText = null;
      subtitleDescription = null;
      overview = false;
      statusVisibility = 0;
      cardColor = 0;
      subtitleVisibility = 0;
      dateVisibility = 0;
    }
    if ((dirtyFlags & 3) != 0) {
      // The overview flag decides whether the card takes clicks and focus, and whether the card
      // and the info layout take their drawable state from their children.
      this.card.setClickable(overview);
      this.card.setFocusable(overview);
      this.card.setAddStatesFromChildren(overview);
      this.card.setCardBackgroundColor(cardColor);
      this.infoLayout.setAddStatesFromChildren(overview);
      TextViewBindingAdapter.setText(this.title, titleText);
      TextViewBindingAdapter.setText(this.subtitle, subtitleText);
      this.subtitle.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.caption, dateText);
      this.caption.setVisibility(dateVisibility);
      this.statusLabel.setVisibility(statusVisibility);
      AmountSubmitter.submitAmount(this.extraBinding, currency);
      // The content description is set only when the build SDK level is at least 4.
      if (getBuildSdkInt() >= 4) {
        this.subtitle.setContentDescription(subtitleDescription);
      }
    }
  }

  @Override
  public void setItem(@Nullable Account item0) {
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
      if (this.dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;

    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int n, @Nullable Object o, int n2) {
    return false;
  }
}

/*
 * Fills a detailed account card from a ContentItem view model: a badge icon, a content view with
 * the badge count and amount, and the account's name, label, identifier and balance. setViewModel
 * sets dirty bit 1 and invalidateAll sets bit 2. executeBindings snapshots and clears the bits
 * and, if either is set, reads the view model and its account and rewrites every view in one pass.
 * The view fields and viewModel belong to ItemBaseBinding. The barrier found through the id map is
 * handed to it but not touched here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account6.Account;
import accounts.Amount;
import app.accounts.ui.AccountPermissions;
import app.accounts.ui.AccountTextBinder;
import app.binding.adapters.AmountSubmitter;
import app.feed.FeedItem.ContentItem;
import app.finance.CurrencyAmount;
import app.format3.CaseNormalizer;
import app.strings.PriceView;
import app.strings.SelectorComposeView;
import app.strings.StringIds;
import app.strings.ViewIds;

public class ItemDetailBinding extends ItemBaseBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // The barrier is the only view looked up by id, and it lands in slot 9 of the ten-slot array
    // built in the public constructor.
    ItemDetailBinding.viewIdMap.put(ViewIds.barrier, 9);
  }

  /**
   * Outer layout from slot 0; it is kept only so that its tag can be cleared.
   */
  private final ConstraintLayout panelLayout;
  /**
   * Inner layout from slot 2; it mirrors the overview flag through addStatesFromChildren.
   */
  private final ConstraintLayout infoLayout;
  private long dirtyFlags;

  public ItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap));
  }

  private ItemDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objs) {
    super(bindingComponent, root, 0, (ImageView) objs[4], (Barrier) objs[9], (CardView) objs[1], (SelectorComposeView) objs[3], (TextView) objs[5], (TextView) objs[6], (TextView) objs[7], (PriceView) objs[8]);
    this.dirtyFlags = -1;
    this.imageView.setTag(null);
    this.cardView.setTag(null);
    this.panelLayout = (ConstraintLayout) objs[0];
    this.panelLayout.setTag(null);
    this.infoLayout = (ConstraintLayout) objs[2];
    this.infoLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.dateView.setTag(null);
    this.bodyLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // This local is reused: it first carries the content visibility, 8 when there is no amount,
    // and is then overwritten with the icon visibility before the views are written.
    int visibility = 0;
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ContentItem viewModel = this.viewModel;
    final long changed = dirtyFlags & 3;
    int iconRes;
    String date;
    String subtitleDescription;
    Account account;
    Integer badgeCount;
    boolean overviewVisible;
    CurrencyAmount currency;
    int dateVisibility;
    int subtitleVisibility;
    double amountValue;
    int contentVisibility;
    String title;
    if (changed != 0) {
      boolean badgeVisible;
      // A null view model leaves the badge hidden and the account and badge count null, and those
      // nulls then flow through every check below.
      if (viewModel != null) {
        badgeCount = viewModel.getBadgeCount();
        badgeVisible = viewModel.isBadgeVisible();
        account = viewModel.getCard();
      } else {
        badgeVisible = false;
        account = null;
        badgeCount = null;
      }
      if (changed != 0) {
        dirtyFlags |= badgeVisible ? 512 : 256;
      }
      // safeUnbox turns a null badge count into 0, and the result is what setImageResource
      // receives as the icon resource.
      iconRes = ViewDataBinding.safeUnbox(badgeCount);
      final int iconVisibility = badgeVisible ? 0 : 8;
      final boolean hasIdentifier = AccountPermissions.hasIdentifier(account);
      overviewVisible = AccountPermissions.isOverviewVisible(account);
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= hasIdentifier ? 160 : 80;
      }
      Amount amount;
      String subtitle;
      if (account != null) {
        amount = account.amount();
        date = account.getIdentifier();
        title = account.getName();
        subtitle = account.getLabel();
        currency = account.getBalance();
      } else {
        amount = null;
        date = null;
        title = null;
        subtitle = null;
        currency = null;
      }
      // With an identifier, the date is shown and the subtitle removed (8); without one, the
      // reverse. A visibility of 0 shows a view.
      subtitleVisibility = hasIdentifier ? 8 : 0;
      dateVisibility = hasIdentifier ? 0 : 8;
      final boolean hasAmount = amount != null;
      // The label is formatted from StringIds.labelFormat with the account label and, once
      // normalized, becomes only the subtitle's content description. The subtitle's text is set by
      // AccountTextBinder from the account.
      final String label = this.subtitleView.getResources().getString(StringIds.labelFormat, subtitle);
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= hasAmount ? 8 : 4;
      }
      // Example: an account whose amount() is null gives hasAmount false, so the content view is
      // removed and receives 0.0 as its double value, from safeUnbox of null.
      final Double value = amount != null ? amount.getValue() : null;
      if (!hasAmount) {
        visibility = 8;
      }
      subtitleDescription = CaseNormalizer.INSTANCE.normalizeText(label);
      amountValue = ViewDataBinding.safeUnbox(value);
      contentVisibility = visibility;
      visibility = iconVisibility;
    } else {
      // Reached only when neither bit is set, and then the block below writes nothing, so these
      // values are not used.
      overviewVisible = false;
      dateVisibility = 0;
      amountValue = 0.0;
      badgeCount = null;
      title = null;
      account = null;
      date = null;
      currency = null;
      subtitleDescription = null;
      iconRes = 0;
      contentVisibility = 0;
      subtitleVisibility = 0;
    }
    if ((dirtyFlags & 0x3) != 0x0) {
      this.imageView.setVisibility(visibility);
      this.imageView.setImageResource(iconRes);
      // The overview flag controls clicks and focus, and whether the card and the info layout take
      // their drawable state from their children.
      this.cardView.setClickable(overviewVisible);
      this.cardView.setFocusable(overviewVisible);
      this.cardView.setAddStatesFromChildren(overviewVisible);
      this.infoLayout.setAddStatesFromChildren(overviewVisible);
      this.contentLayout.setVisibility(contentVisibility);
      // The content view gets the boxed badge count, which may be null, and the unboxed amount
      // value.
      this.contentLayout.setIntegerValue(badgeCount);
      this.contentLayout.setDoubleValue(amountValue);
      TextViewBindingAdapter.setText(this.titleView, title);
      AccountTextBinder.bindLabel(this.subtitleView, account);

      this.subtitleView.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.dateView, date);
      this.dateView.setVisibility(dateVisibility);
      AmountSubmitter.submitAmount(this.bodyLayout, currency);
      // The content description is set only when the build SDK level is at least 4.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.subtitleView.setContentDescription(subtitleDescription);
      }
    }
  }

  @Override
  public void setViewModel(@Nullable ContentItem contentItem1) {
    this.viewModel = contentItem1;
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
      this.dirtyFlags = 0x2;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int n, @Nullable Object o, int n2) {
    return false;
  }

}

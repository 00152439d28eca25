/*
 * Holds final references to the summary layout's views and one bindable DetailViewModel, and
 * leaves setViewModel to a concrete subclass that fills the views from that model. Five accessors
 * return existing fields under the names another screen reads them by, so changing which field an
 * accessor returns changes what that screen drives. Both inflate paths inflate with no parent and
 * without attaching, so the caller adds the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.detail.DetailViewModel;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import app.strings.PriceView;
import app.strings.StatusCardView;
import app.strings.WidthAwareLayout;

public abstract class SummaryBinding extends ViewDataBinding {
  /**
   * A Button; the subclass enables it from the state's loading flag, and getSecondaryButton
   * returns it.
   */
  @NonNull
  public final Button bannerBinding;

  @NonNull
  public final Barrier endBarrier;

  /**
   * A StatusCardView; the subclass makes it clickable from hasMultiplePages and passes it the
   * detail value.
   */
  @NonNull
  public final StatusCardView errorBinding;

  /**
   * A Button, returned by getPrimaryButton.
   */
  @NonNull
  public final Button footerText;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final InflatingConstraintLayout inflatingLayout;

  @NonNull
  public final ImageView image;

  /**
   * A ProgressBar, returned by getProgressBar.
   */
  @NonNull
  public final ProgressBar idLayout;

  @NonNull
  public final MessageBannerView messageBanner;

  @NonNull
  public final WidthAwareLayout widthAwareLayout;

  @NonNull
  public final TextView selectScheduleLabel2;

  /**
   * A TextView that the subclass fills with the event description.
   */
  @NonNull
  public final TextView statusBinding;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  /**
   * A PriceView that the subclass fills with the event's status amount.
   */
  @NonNull
  public final PriceView textView18;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; read by getViewModel and by the subclass's bind and click
   * handler.
   */
  @Bindable
  protected DetailViewModel mViewModel;

  /**
   * Each argument is stored in the field of the same name; the subclass constructor passes the
   * views in this positional order.
   */
  protected SummaryBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Barrier endBarrier, @NonNull Button footerText,
      @NonNull Button bannerBinding, @NonNull StatusCardView errorBinding,
      @NonNull CardView card, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull InflatingConstraintLayout inflatingLayout,
      @NonNull ImageView image, @NonNull ProgressBar idLayout,
      @NonNull MessageBannerView messageBanner, @NonNull WidthAwareLayout widthAwareLayout,
      @NonNull TextView textView11, @NonNull TextView selectScheduleLabel2,
      @NonNull TextView textView12, @NonNull TextView statusBinding,
      @NonNull TextView textView15, @NonNull TextView textView13,
      @NonNull PriceView textView18, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endBarrier = endBarrier;
    this.footerText = footerText;
    this.bannerBinding = bannerBinding;
    this.errorBinding = errorBinding;
    this.card = card;
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.inflatingLayout = inflatingLayout;
    this.image = image;
    this.idLayout = idLayout;
    this.messageBanner = messageBanner;
    this.widthAwareLayout = widthAwareLayout;
    this.textView11 = textView11;
    this.selectScheduleLabel2 = selectScheduleLabel2;
    this.textView12 = textView12;
    this.statusBinding = statusBinding;
    this.textView15 = textView15;
    this.textView13 = textView13;
    this.textView18 = textView18;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind so the LiveData observers
   * move to the new model.
   */
  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  /** The progress bar, under the name the session error screen reads it by. */
  @NonNull
  public ProgressBar getProgressBar() {
    return idLayout;
  }

  /** The button that starts the download, under the name the session error screen reads it by. */
  @NonNull
  public Button getSecondaryButton() {
    return bannerBinding;
  }

  /** The button that asks to log out, under the name the session error screen reads it by. */
  @NonNull
  public Button getPrimaryButton() {
    return footerText;
  }

  /** The layout that holds the content, under the name the session error screen reads it by. */
  @NonNull
  public WidthAwareLayout getTopLayout() {
    return widthAwareLayout;
  }

  /**
   * The hidden, touch-blocking overlay shown while a download runs, under the name the session
   * error screen reads it by.
   */
  @NonNull
  public InflatingConstraintLayout getLoadingView() {
    return inflatingLayout;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but not kept; the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: no parent layout parameters, and the root stays
    // detached.
    return ViewDataBinding.<SummaryBinding>inflateInternal(inflater, LayoutIds.summary, null, false, component);
  }
}

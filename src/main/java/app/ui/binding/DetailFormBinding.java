/*
 * Holds final references to the detail_form views and one bindable PaymentViewModel, and leaves
 * setViewModel to a concrete subclass that pushes model values into those views. Three accessors
 * return existing fields under the names other code uses. Both inflate paths inflate with no
 * parent and without attaching, so the caller must add the returned root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.detail.PaymentViewModel;
import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.PriceView;
import app.strings.WidthAwareLayout;

/**
 * Instances come only from the inflate methods or the runtime, since the constructor is protected.
 */
public abstract class DetailFormBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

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

  @NonNull
  public final WidthAwareLayout widthAwareLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateLabel;

  /**
   * The editable field; its text is bound two ways to the model's input.
   */
  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Wrapper layout of emailInput; validation errors are shown on it.
   */
  @NonNull
  public final TextInputLayout emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteLabel;

  /**
   * Holds a PriceView that the subclass fills with the selection's status amount.
   */
  @NonNull
  public final PriceView statusBinding;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; read by getViewModel and by the subclass's bind and text
   * callback.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * Views arrive in a fixed positional order that the subclass constructor matches slot by slot;
   * each is stored in the field of the same name.
   */
  protected DetailFormBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button button, @NonNull CardView card,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull InflatingConstraintLayout inflatingLayout, @NonNull ImageView image,
      @NonNull WidthAwareLayout widthAwareLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailText, @NonNull TextView dateLabel, @NonNull TextView dateText,
      @NonNull TextView nameLabel, @NonNull TextView nameText, @NonNull TextView noteLabel,
      @NonNull TextView noteText, @NonNull TextView countLabel, @NonNull TextView countText,
      @NonNull TextView addressLabel, @NonNull TextView addressText,
      @NonNull PriceView statusBinding, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.card = card;
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.inflatingLayout = inflatingLayout;
    this.image = image;
    this.widthAwareLayout = widthAwareLayout;
    this.emailInput = emailInput;
    this.emailText = emailText;
    this.dateLabel = dateLabel;
    this.dateText = dateText;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.noteLabel = noteLabel;
    this.noteText = noteText;
    this.countLabel = countLabel;
    this.countText = countText;
    this.addressLabel = addressLabel;
    this.addressText = addressText;
    this.statusBinding = statusBinding;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, possibly null.
   */
  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  /** The image, under the name the application form reads it by. */
  @NonNull
  public ImageView getAvatarView() {
    return image;
  }

  /** The email field's layout, under the name the application form reads it by. */
  @NonNull
  public TextInputLayout getEmailLayout() {
    return emailText;
  }

  /** The button, under the name the application form reads it by. */
  @NonNull
  public Button getSubmitButton() {
    return button;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but not kept; the call below passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the layout gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<DetailFormBinding>inflateInternal(inflater, LayoutIds.detail_form, null, false, component);
  }
}

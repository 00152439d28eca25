/*
 * Declares the view fields and two bindable variables of the action_row layout, and leaves their
 * setters to a concrete subclass. The static inflate methods hand the layout id to the data
 * binding runtime, which builds that subclass and passes the located views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;
import app.strings.PriceView;
import app.ui.amount2.AmountViewHolder;

import kotlin.jvm.functions.Function0;

public abstract class ActionRowBinding extends ViewDataBinding {
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PriceView innerBinding;

  @NonNull
  public final ImageView startBarrier;

  @NonNull
  public final TextView startBarrier2;

  @NonNull
  public final TextView startBarrier3;

  @NonNull
  public final TextView subtitle;

  /**
   * Called when the row is clicked; the subclass treats null as no action.
   */
  @Bindable
  protected Function0 mClickAction;

  /**
   * Data the row's views are filled from; null leaves them with default values.
   */
  @Bindable
  protected AmountViewHolder.ItemModel mState;

  /**
   * Arguments are stored by position, not by name: barrier gets startBarrier, startBarrier gets
   * the ImageView, startBarrier2 and startBarrier3 get the next two TextViews, and subtitle gets
   * textView14.
   */
  protected ActionRowBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Barrier endBarrier, @NonNull Barrier startBarrier,
      @NonNull ImageView startBarrier2, @NonNull TextView startBarrier3, @NonNull TextView subtitle,
      @NonNull TextView textView14, @NonNull PriceView innerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endBarrier = endBarrier;
    this.barrier = startBarrier;
    this.startBarrier = startBarrier2;
    this.startBarrier2 = startBarrier3;
    this.startBarrier3 = subtitle;
    this.subtitle = textView14;
    this.innerBinding = innerBinding;
  }

  public abstract void setClickAction(@Nullable Function0 clickAction);

  public abstract void setState(@Nullable AmountViewHolder.ItemModel state);

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root, when given, supplies layout parameters; the view is added to it only if attachToRoot
    // is true.
    return ViewDataBinding.<ActionRowBinding>inflateInternal(inflater, LayoutIds.action_row, root, attachToRoot, component);
  }

}

/*
 * Declares the views and the eight bindable variables of the product item layout, and leaves the
 * setters and binding logic to a subclass. The variables use nullable boxed types, so an unset
 * Boolean or Double reaches the subclass as null and must be unboxed with care there. Both inflate
 * overloads pass the parent and attachToRoot straight through to ViewDataBinding.inflateInternal
 * with LayoutIds.productItem, so a caller can inflate against a parent without attaching to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.finance.CurrencyAmount;
import app.strings.LayoutIds;
import app.strings.PriceView;

public abstract class ProductItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final PriceView container;
    @Bindable
    protected CurrencyAmount mDetail;
    @Bindable
    protected Boolean mVisible;
    @Bindable
    protected Double mRating;
    @Bindable
    protected String mCaption;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected String mSummary;
    @Bindable
    protected String mDate;
    @Bindable
    protected String mAuthor;

    /**
     * Each view argument is stored once in its final field. _localFieldCount tells the base class
     * how many observable slots the subclass uses.
     */
    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, ImageView icon, TextView titleText, TextView subtitleText, TextView countText, PriceView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.container = container;
    }

    public abstract void setDetail(@Nullable CurrencyAmount detail);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setRating(@Nullable Double rating);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setSummary(@Nullable String summary);

    public abstract void setDate(@Nullable String date);

    public abstract void setAuthor(@Nullable String author);

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The short form passes a null component to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with a ClassCastException if the layout's binding is not a
        // ProductItemBinding.
        return (ProductItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productItem, root, attachToRoot, component);
    }
}

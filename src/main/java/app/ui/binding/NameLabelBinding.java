/*
 * Abstract binding for the nameLabel layout, holding one text view and a name string. Concrete
 * subclasses implement setName to put the name into that view. The inflate overloads inflate the
 * layout through inflateInternal and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class NameLabelBinding extends ViewDataBinding {

  @NonNull public final TextView titleView;
  @Nullable
  protected String name;

  protected NameLabelBinding(Object bindingComponent, View root, int localFieldsCount,
      @NonNull TextView title) {
    super(bindingComponent, root, localFieldsCount);
    // The view comes from the concrete subclass, which finds it in the inflated layout.
    this.titleView = title;
  }

  public abstract void setName(@Nullable String name);

  @NonNull
  public static NameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up, but inflation is done without one.
    DataBindingUtil.getDefaultComponent();
    // A null component is passed to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NameLabelBinding)inflateInternal(inflater, LayoutIds.nameLabel,
        root, attachToRoot, bindingComponent);
  }
}

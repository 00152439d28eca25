/*
 * Abstract data-binding base for the button layout that keeps final references to its button,
 * constraint-layout root and label, so callers reach those views without lookups. The static
 * inflate methods inflate that layout through ViewDataBinding and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public final Button button;
    public final ConstraintLayout layout;
    public final TextView label;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ConstraintLayout layout, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.label = label;
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component returned here is discarded, and this overload then delegates with
        // a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for this layout id is not a
        // ButtonLayoutBinding.
        return (ButtonLayoutBinding)inflateInternal(inflater, LayoutIds.button_layout, root, attachToRoot, component);
    }

}

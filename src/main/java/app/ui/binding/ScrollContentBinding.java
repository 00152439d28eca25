/*
 * Gives typed access to a nested scroll view, a title text view and an AnimatedRecyclerView for
 * LayoutIds.scrollContent, and it has no bindable values. The three-argument inflate forwards with
 * a null component to the four-argument one, which inflates through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.AnimatedRecyclerView;
import app.strings.LayoutIds;

public abstract class ScrollContentBinding extends ViewDataBinding {

    @NonNull
    public final AnimatedRecyclerView detailsView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleView;

    /**
     * The parameters come as scroll view, then details list, then title, which differs from the
     * order of the field declarations.
     */
    protected ScrollContentBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull NestedScrollView scrollView, @NonNull AnimatedRecyclerView detailsView, @NonNull TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.detailsView = detailsView;
        this.titleView = titleView;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToRoot, null);
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // As with the other bindings, a layout that does not produce a ScrollContentBinding makes
        // this cast throw a ClassCastException.
        return (ScrollContentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.scrollContent, viewGroup, attachToRoot, component);
    }
}

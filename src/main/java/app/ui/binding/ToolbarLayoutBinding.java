/*
 * Declares the views of a toolbar panel, bound to a Task: two material buttons, a body layout, two
 * icons and a view stub. It also offers static helpers that inflate the panel with no parent.
 * ActionsPanelBindingImpl fills these fields from its mapped view array and implements
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.button.MaterialButton;

import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.task.Task;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final InflatingConstraintLayout bodyLayout;
    public final ImageView endIcon;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView startIcon;
    /**
     * Wraps the ViewStub so that the binding of the layout it inflates can be reached and run
     * together with this one.
     */
    public final ViewStubProxy stubProxy;
    public final Toolbar toolbar;
    /**
     * The task that the button clicks and texts read. It is null until setViewModel runs.
     */
    protected Task mViewModel;

    protected ToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, InflatingConstraintLayout bodyLayout, ImageView startIcon, ImageView endIcon, Toolbar toolbar, ViewStubProxy stubProxy) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bodyLayout = bodyLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.toolbar = toolbar;
        this.stubProxy = stubProxy;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, null);
    }

    public static ToolbarLayoutBinding inflateWith(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // hierarchy.
        return (ToolbarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cn, null, false, component);
    }

    public abstract void setViewModel(Task task);
}

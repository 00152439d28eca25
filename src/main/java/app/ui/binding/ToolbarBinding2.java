/*
 * Declares a layout with a content area, a message banner and a toolbar, bound to a
 * LinkDialogViewModel, plus static helpers that inflate it with no parent. ToolbarBindingImpl
 * shows or hides the content area and the banner according to the model's UI state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.InflatingConstraintLayout;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;
import ui.link.LinkDialogViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final InflatingConstraintLayout contentLayout;
    public final MessageBannerView headerLayout;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel is called. The subclass reads it in each binding pass.
     */
    protected LinkDialogViewModel mViewModel;

    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount, InflatingConstraintLayout contentLayout, MessageBannerView headerLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding2 inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a view
     * hierarchy.
     */
    public static ToolbarBinding2 inflateWith(LayoutInflater layoutInflater, Object component) {
        return (ToolbarBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.c, null, false, component);
    }

    public abstract void setViewModel(LinkDialogViewModel viewModel);
}

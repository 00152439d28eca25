/*
 * Declares the typed view set of the main screen (app bar, collapsing toolbar, toolbar,
 * coordinator, swipe-refresh layout, list, banner, progress indicator and extended floating action
 * button) and a bindable BrowseViewModel. The class is abstract: a subclass supplies the views
 * through the constructor and implements setViewModel, while getViewModel reads back what that
 * setter stored. Both inflate overloads inflate LayoutIds.mainScreen with no parent and
 * attachToRoot false, so the root comes back detached and the caller attaches it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.browse.BrowseViewModel;
import app.strings.AnimatedRecyclerView;
import app.strings.LayoutIds;
import app.strings.MessageBannerView;

public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MessageBannerView headerLayout;

    @NonNull
    public final AnimatedRecyclerView content;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Shared with subclasses: RefreshableScreenBinding assigns it in setViewModel and reads it
     * while binding and on refresh, so it may be null until that setter runs.
     */
    @Bindable
    protected BrowseViewModel viewModel;

    /**
     * The parameter order differs from the field declarations; RefreshableScreenBinding passes its
     * mapped views in exactly this order.
     */
    protected MainScreenBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator, @NonNull ExtendedFloatingActionButton fab, @NonNull CircularProgressIndicator progress, @NonNull AnimatedRecyclerView content, @NonNull MessageBannerView headerLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.fab = fab;
        this.progress = progress;
        this.content = content;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root gets no layout params from a parent,
        // and adding the view to a hierarchy is left to the caller.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.mainScreen, null, false, component);
    }

    public abstract void setViewModel(@Nullable BrowseViewModel browseViewModel);

    @Nullable
    public BrowseViewModel getViewModel() {
        return viewModel;
    }
}

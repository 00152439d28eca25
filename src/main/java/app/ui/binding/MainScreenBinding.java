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

/**
 * Base for the main screen, with one bindable BrowseViewModel that subclasses bind to their views.
 */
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

    @Bindable
    protected BrowseViewModel viewModel;

    /**
     * Argument order differs from field order: app bar, coordinator, fab, progress, content,
     * header, refresh layout, toolbar, collapsing toolbar. Subclasses must pass views in exactly
     * this order, since each position is typed.
     */
    protected MainScreenBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ExtendedFloatingActionButton extendedFloatingActionButton, @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull AnimatedRecyclerView animatedRecyclerView, @NonNull MessageBannerView messageBannerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar materialToolbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.fab = extendedFloatingActionButton;
        this.progress = circularProgressIndicator;
        this.content = animatedRecyclerView;
        this.headerLayout = messageBannerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.collapsingToolbar = collapsingToolbarLayout;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and never attaches. The caller adds the root view, and
        // LayoutInflater creates no layout params for it.
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MainScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.mainScreen, null, false, component);
    }

    public abstract void setViewModel(@Nullable BrowseViewModel browseViewModel);

    @Nullable
    public BrowseViewModel getViewModel() {
        return viewModel;
    }
}

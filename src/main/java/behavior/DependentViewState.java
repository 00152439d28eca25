/*
 * Holds an expanded flag and an integer offset for the view it wraps, and copies both into and out
 * of a Bundle. When a restore finds the flag set, it asks the view's CoordinatorLayout parent to
 * dispatch dependent-view changes, so views that depend on this one can react to the restored
 * state.
 */
package behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

import app.strings.StringLookup;

public final class DependentViewState {
    private boolean expanded = false;
    private int offset = 0;
    private final View view;

    public DependentViewState(ExpandableWidget caption) {
        // The cast requires the widget to be a View as well; any other object throws
        // ClassCastException here.
        this.view = (View) caption;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }

    private void dispatchDependentViews() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringLookup.get(34235), this.expanded);
        bundle.putInt(StringLookup.get(34236), this.offset);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to false and 0, so an empty Bundle leaves the state collapsed at
        // offset zero and triggers no dispatch.
        boolean expanded = bundle.getBoolean(StringLookup.get(34233), false);
        this.expanded = expanded;
        this.offset = bundle.getInt(StringLookup.get(34234), 0);
        if (expanded) {
            dispatchDependentViews();
        }
    }
}

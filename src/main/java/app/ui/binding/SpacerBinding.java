/*
 * Wraps a layout whose root is a single Space and exposes it through the view binding interface.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import app.strings.LayoutIds;
import app.strings.StringLookup;

public final class SpacerBinding implements ViewBinding {
    private final Space rootView;
    public final Space spacer;

    private SpacerBinding(Space rootView, Space spacer) {
        this.rootView = rootView;
        this.spacer = spacer;
    }

    /**
     * The same Space serves as both root and spacer. A null view throws NullPointerException with
     * a looked-up message. A view that is not a Space fails the cast with ClassCastException.
     */
    public static SpacerBinding bind(View view) {
        if (view != null) {
            Space space = (Space) view;
            return new SpacerBinding((Space) view, space);
        }
        throw new NullPointerException(StringLookup.get(3587));
    }

    public static SpacerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Inflated unattached so that the root is always returned. When attachToRoot is true, viewGroup must
        // be non-null.
        View view = layoutInflater.inflate(LayoutIds.j, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public Space getRoot() {
        return this.rootView;
    }
}

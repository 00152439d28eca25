/*
 * View binding for the panel layout, holding its root plus the title and subtitle text views. bind
 * looks each view up by id under a given root and fails with a NullPointerException naming the
 * first missing view. inflate inflates the panel into a required parent and binds against that
 * parent, so getRoot returns the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.LayoutIds;
import app.strings.StringLookup;
import app.strings.ViewIds;

public final class PanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    private PanelBinding(@NonNull View rootView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        // The title is looked up first. If it is missing, id still holds its id for the error
        // message.
        int id = ViewIds.titleView;
        TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            int id1 = ViewIds.subtitleView;
            TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, id1);
            if (subtitleView != null) {
                return new PanelBinding(rootView, titleView, subtitleView);
            }

            // Reached only when the subtitle is missing. Switching id makes the error name the
            // subtitle rather than the title.
            id = id1;
        }

        // The missing view's resource name is appended to a looked-up message prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get(29824).concat(resourceName));
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException. The two-argument inflate call
        // attaches the panel to the parent, so later lookups search under the parent.
        if (parent != null) {
            inflater.inflate(LayoutIds.panel, parent);
            return bind(parent);
        } else {
            throw new NullPointerException(StringLookup.get(29825));
        }
    }
}

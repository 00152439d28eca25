// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not served by Maven Central).
package androidx.databinding.adapters;

import android.view.View;

/** Binding adapters for plain views. */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /** Sets the click listener and whether the view is clickable. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}

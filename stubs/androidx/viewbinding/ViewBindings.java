// Stand-in for androidx.viewbinding.ViewBindings (viewbinding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups used by generated view-binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the first descendant of {@code rootView} (not {@code rootView} itself) whose id is
     * {@code id}, searching the direct children before their subtrees.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                @SuppressWarnings("unchecked")
                T found = (T) child;
                return found;
            }
        }
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                @SuppressWarnings("unchecked")
                T typed = (T) found;
                return typed;
            }
        }
        return null;
    }
}

package theme;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Theme overlay helper of the Material Components library, under the name that the widgets use.
 */
public final class ThemeWrapper {
    private ThemeWrapper() {
    }

    /** The context with the theme overlay that the view's attributes name applied to it. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}

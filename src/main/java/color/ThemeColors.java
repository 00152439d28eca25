package color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Colour helpers of the Material Components library, under the names that the widgets use.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour that the theme of the view's context gives to the attribute. */
    public static int resolveColor(View view, int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }

    /** The overlay colour at the given alpha, drawn over the background colour. */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}

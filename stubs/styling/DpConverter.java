package styling;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stand-in for the chat SDK's styling helper (the SDK is not part of this source): reads the
 * values of a styled attribute array. An attribute that is not set gives 0, null or the normal
 * font style.
 */
public final class DpConverter {

    private DpConverter() {}

    /** Spacing for the four sides, in pixels. */
    public static final class Spacing {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Spacing(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /** Applies a background tint attribute to a view. */
    public static final class BackgroundTint {

        private BackgroundTint() {}

        /** Sets the tint at {@code index} as the view's background tint, if it is set. */
        public static void apply(View view, TypedArray typedArray, int index) {
            ColorStateList tint = typedArray.getColorStateList(index);
            if (tint != null) {
                view.setBackgroundTintList(tint);
            }
        }
    }

    /** The drawable at {@code index}, or null. */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }

    /**
     * The spacing of each side: its own attribute if set, else the attribute for all sides.
     */
    public static Spacing getSpacing(TypedArray typedArray, int all, int top, int right, int bottom,
            int left) {
        int value = typedArray.getDimensionPixelSize(all, 0);
        return new Spacing(
                typedArray.getDimensionPixelSize(left, value),
                typedArray.getDimensionPixelSize(top, value),
                typedArray.getDimensionPixelSize(right, value),
                typedArray.getDimensionPixelSize(bottom, value));
    }

    /** The dimension at {@code index}, in pixels. */
    public static float getDimension(TypedArray typedArray, int index) {
        return typedArray.getDimension(index, 0f);
    }

    /** The colour at {@code index}. */
    public static int getColor(TypedArray typedArray, int index) {
        return typedArray.getColor(index, 0);
    }

    /** The font resource at {@code index}, or null. */
    public static Typeface getFont(Context context, TypedArray typedArray, int index) {
        int id = typedArray.getResourceId(index, 0);
        return id == 0 ? null : ResourcesCompat.getFont(context, id);
    }

    /** The font style at {@code index}, one of the Typeface style constants. */
    public static int getFontStyle(TypedArray typedArray, int index) {
        return typedArray.getInt(index, Typeface.NORMAL);
    }
}

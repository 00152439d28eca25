package styling;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Resource helpers of the Material Components library, under the names that the widgets use.
 */
public final class ColorResources {
    private ColorResources() {
    }

    /** The colour state list that the attributes hold at the index, or null when they hold none. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}

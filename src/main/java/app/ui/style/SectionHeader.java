package app.ui.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import com.google.android.material.resources.MaterialResources;

/** Reads colour and font attributes of a text appearance style for {@link TextAppearance}. */
final class SectionHeader {
  private SectionHeader() {
  }

  /** The colour state list held by {@code index}, resolved as Material's resources read it. */
  @Nullable
  static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    return MaterialResources.getColorStateList(context, attributes, index);
  }

  /** {@code a} when the style sets that attribute, else {@code b}. */
  static int getIndexWithValue(TypedArray attributes, int a, int b) {
    if (attributes.hasValue(a)) {
      return a;
    }
    return b;
  }
}

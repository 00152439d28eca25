package app.ui.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import app.strings.StringDecoder;

/** Helpers for resolving the values of theme attributes. */
public abstract class ThemeAttributes {

  /**
   * Resolves with resolveRefs true, so a reference to another resource is followed to its final
   * value. Returns null when the theme does not define the attribute.
   */
  public static TypedValue resolveTypedValue(Context context, int attributeResId) {
    TypedValue value = new TypedValue();
    return context.getTheme().resolveAttribute(attributeResId, value, true) ? value : null;
  }

  /** Gets the boolean value of an attribute, or {@code defaultValue} if it is not set. */
  public static boolean getBooleanOrDefault(
      Context context, int attributeResId, boolean defaultValue) {
    TypedValue typedValue = resolveTypedValue(context, attributeResId);
    // Only a boolean-typed value counts. An attribute set to any other type yields defaultValue,
    // not a converted value.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN
        ? typedValue.data != 0
        : defaultValue;
  }

  /** Gets the integer value of an attribute, or {@code defaultValue} if it is not set. */
  public static int getIntOrDefault(Context context, int attributeResId, int defaultValue) {
    TypedValue typedValue = resolveTypedValue(context, attributeResId);
    // Only TYPE_INT_DEC is accepted, so hex integers or other types fall back to defaultValue.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC
        ? typedValue.data
        : defaultValue;
  }

  /** Gets the integer value of an attribute, or throws if it isn't set. */
  public static int getIntOrThrow(
      Context context, int attributeResId, String errorMsgTemplate) {
    TypedValue typedValue =
        resolveTypedValueOrThrow(context, attributeResId, errorMsgTemplate);
    // The data is returned without checking its type, so any resolved attribute yields its raw
    // data.
    return typedValue.data;
  }

  /** Gets the TypedValue of an attribute, or throws if it isn't set. */
  public static TypedValue resolveTypedValueOrThrow(
      Context context, int attributeResId, String errorMsgTemplate) {
    TypedValue typedValue = resolveTypedValue(context, attributeResId);
    // The message combines errorMsgTemplate with the attribute's resource name.
    if (typedValue == null) {
      throw new IllegalArgumentException(
          String.format(
              StringDecoder.decode(5845),
              errorMsgTemplate,
              context.getResources().getResourceName(attributeResId)));
    }

    return typedValue;
  }

  /**
   * The view's canonical class name becomes the message template, so the error names the view
   * type.
   */
  public static TypedValue resolveViewTypedValueOrThrow(View view, int attributeResId) {
    return resolveTypedValueOrThrow(
        view.getContext(), attributeResId, view.getClass().getCanonicalName());
  }
}

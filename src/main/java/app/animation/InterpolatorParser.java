/*
 * Turns a theme attribute into a TimeInterpolator. resolveThemeInterpolator resolves the attribute
 * and accepts only string values. A string that isCurveSpec accepts goes to parseInterpolator,
 * which builds a four-control-point or path-based interpolator; any other string is loaded as an
 * interpolator resource. Argument extraction assumes the opening and closing delimiters that
 * hasFunctionPrefix checks are one character each.
 */
package app.animation;

import app.strings.StringLookup;
import app.ui.style.ThemeAttributes;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.graphics.PathParser;
import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Resolves interpolators from theme attributes, parsing function-style string specs into
 * control-point or path based interpolators.
 */
public abstract class InterpolatorParser {
  private static float parseControlPoint(String[] parts, int i) {
    // Float.parseFloat trims surrounding whitespace and throws NumberFormatException, itself an
    // IllegalArgumentException, for non-numeric text. The bounds are inclusive, so 0 and 1 pass
    // while 1.5 or -0.1 are rejected.
    final float v = Float.parseFloat(parts[i]);
    if (v < 0f || v > 1f) {
      throw new IllegalArgumentException(StringLookup.lookup(44802) + v);
    }
    return v;
  }

  private static String extractArgument(String spec, String functionName) {
    // Skips the name plus one delimiter character and drops the final character. For a name of
    // length 5 and a spec of length 20, the argument is characters 6 through 18.
    return spec.substring(functionName.length() + 1, spec.length() - 1);
  }

  /** Parses the function part into a TimeInterpolator. */
  private static TimeInterpolator parseInterpolator(String spec) {
    final String controlPointsName = StringLookup.lookup(44803);
    if (hasFunctionPrefix(spec, controlPointsName)) {
      final String[] parts = extractArgument(spec, controlPointsName).split(StringLookup.lookup(44804));
      // String.split drops trailing empty strings, so a trailing separator yields fewer than four
      // parts and fails here.
      if (parts.length != 4) {
        throw new IllegalArgumentException(StringLookup.lookup(44805) +
                parts.length
        );
      }

      final float x1 = parseControlPoint(parts, 0);
      final float y1 = parseControlPoint(parts, 1);
      final float x2 = parseControlPoint(parts, 2);
      final float y2 = parseControlPoint(parts, 3);
      return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    final String pathDataName = StringLookup.lookup(44806);
    if (hasFunctionPrefix(spec, pathDataName)) {
      final String pathData = extractArgument(spec, pathDataName);
      final Path intPath = PathParser.createPathFromPathData(pathData);
      return PathInterpolatorCompat.create(intPath);
    }

    throw new IllegalArgumentException(StringLookup.lookup(44807) + spec);
  }

  private static boolean isCurveSpec(String spec) {
    return hasFunctionPrefix(spec, StringLookup.lookup(44808)) || hasFunctionPrefix(spec, StringLookup.lookup(44809));
  }

  private static boolean hasFunctionPrefix(String spec, String fn) {
    return spec.startsWith(fn + StringLookup.lookup(44810)) && spec.endsWith(StringLookup.lookup(44811));
  }

  public static int resolveColorAttr(Context context, int attr, int defaultColor) {
    return ThemeAttributes.getIntOrDefault(context, attr, defaultColor);
  }

  public static TimeInterpolator resolveThemeInterpolator(Context context, int attr, TimeInterpolator defaultInterp) {
    final TypedValue tv = new TypedValue();
    // resolveRefs is true, so references are followed to their final value; an attribute the theme
    // does not define returns the default.
    if (!context.getTheme().resolveAttribute(attr, tv, true)) return defaultInterp;

    // Only string values are handled; every other value type falls through to the exception below.
    if (tv.type == TypedValue.TYPE_STRING) {
      final String spec = String.valueOf(tv.string);
      if (isCurveSpec(spec)) {
        return parseInterpolator(spec);
      }
      return AnimationUtils.loadInterpolator(context, tv.resourceId);
    }
    throw new IllegalArgumentException(StringLookup.lookup(44812));
  }
}

package app.ui.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import app.strings.StringDecoder;

/** Represents typography attributes that describe a text appearance. */
public class TextAppearance {

  private float textSize;

  public final ColorStateList textColorHint;
  public final ColorStateList textColorLink;

  /**
   * A bitmask specifying the basic stylistic variants to be used when drawing associated text. The
   * value is the bitwise or of {@link Typeface#NORMAL}, {@link Typeface#BOLD}, {@link
   * Typeface#ITALIC}, and {@link Typeface#BOLD_ITALIC}.
   */
  public final int textStyle;

  /** An enumerated value identifying the typeface. */
  public final int fontType;

  private final int fontFamilyResId;

  /** The font family name specified in a textAppearance style. */
  public final String fontFamily;

  /** Whether the text is displayed in all caps. */
  public final boolean allCaps;

  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;

  public final boolean hasLetterSpacing;
  public final float letterSpacing;

  @Nullable private Typeface typeface;

  private boolean fontResolved = false;
  @Nullable private ColorStateList textColor;

  /**
   * Reads two styleables from the same style, TextAppearance and then MaterialTextAppearance. Each
   * TypedArray is recycled before the next one is obtained.
   */
  public TextAppearance(Context context, int resourceId) {
    // Load textAppearance* attributes.
    TypedArray a = context.obtainStyledAttributes(resourceId, R.styleable.TextAppearance);
    setTextSize(a.getDimension(R.styleable.TextAppearance_android_textSize, 0));
    setTextColor(
        SectionHeader.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor));
    textColorHint =
        SectionHeader.getColorStateList(
            context, a, R.styleable.TextAppearance_android_textColorHint);
    textColorLink =
        SectionHeader.getColorStateList(
            context, a, R.styleable.TextAppearance_android_textColorLink);
    textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
    fontType = a.getInt(R.styleable.TextAppearance_android_typeface, 1 /* sans */);
    int fontFamilyId =
        SectionHeader.getIndexWithValue(
            a,
            R.styleable.TextAppearance_fontFamily,
            R.styleable.TextAppearance_android_fontFamily);
    // Stays 0 when the chosen attribute holds no resource, such as a plain family name. fontFamily
    // then carries the string.
    fontFamilyResId = a.getResourceId(fontFamilyId, 0);
    fontFamily = a.getString(fontFamilyId);

    allCaps = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    shadowColor =
        SectionHeader.getColorStateList(
            context, a, R.styleable.TextAppearance_android_shadowColor);
    shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
    shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
    shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
    a.recycle();

    a = context.obtainStyledAttributes(resourceId, R.styleable.MaterialTextAppearance);
    // Kept separately so applyTypeface leaves the paint's letter spacing untouched when the style
    // sets none, instead of forcing 0.
    hasLetterSpacing = a.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
    letterSpacing = a.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
    a.recycle();
  }

  /** Ensures a fallback typeface is set, from the font family name or the typeface value. */
  private void ensureTypeface() {
    // A font family name takes priority. The typeface enum is used only when no name is set or
    // creating by name yields null.
    if (typeface == null && this.fontFamily != null) {
      this.typeface = Typeface.create(this.fontFamily, this.textStyle);
    }
    if (typeface == null) {
      switch (fontType) {
        case 1: // sans
          typeface = Typeface.SANS_SERIF;
          break;
        case 2: // serif
          typeface = Typeface.SERIF;
          break;
        case 3: // monospace
          typeface = Typeface.MONOSPACE;
          break;
        case 0: // normal
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // Applies textStyle to the enum-chosen base so bold and italic survive the fallback.
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  /**
   * True when FontState is enabled. Otherwise true only when a font resource is set and
   * ResourcesCompat already has it cached.
   */
  private boolean isCachedFontAvailable(Context context) {
    if (FontState.isEnabled()) {
      return true;
    }
    int fontFamilyId = fontFamilyResId;
    return (fontFamilyId != 0
            ? ResourcesCompat.getCachedFont(context, fontFamilyId) != null
            : false);
  }

  /** Returns the current typeface, creating the fallback typeface if none is set yet. */
  public Typeface getTypeface() {
    ensureTypeface();
    return typeface;
  }

  /** Loads the font resource synchronously, or falls back to the fallback typeface. */
  @Nullable
  public Typeface loadTypeface(Context context) {
    // Once resolved, the stored typeface is returned without reloading. Nothing here ever resets
    // fontResolved.
    if (this.fontResolved) {
      return this.typeface;
    }
    // Restricted contexts skip resource loading and go straight to the fallback.
    if (!context.isRestricted()) {
      try {
        this.typeface = ResourcesCompat.getFont(context, fontFamilyResId);
        if (this.typeface != null) {
          this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
      } catch (Resources.NotFoundException
          | UnsupportedOperationException e) {
        // Expected if it is not a font resource.
      } catch (Exception e) {
        Log.d(StringDecoder.decode(5654), StringDecoder.decode(5653) + fontFamily, e);
      }
    }
    // Also runs after a successful load, where it does nothing because typeface is already set.
    ensureTypeface();
    this.fontResolved = true;
    return this.typeface;
  }

  /** Loads font with async callback. */
  public void fetchFont(Context context, TextAppearanceFontCallback callback) {
    // Makes a usable typeface available before any async work, so getTypeface callers see the
    // fallback meanwhile.
    if (isCachedFontAvailable(context)) {
      loadTypeface(context);
    } else {
      ensureTypeface();
    }

    // With no font resource there is nothing to fetch, so the callback fires synchronously with
    // the fallback.
    if (fontFamilyResId == 0) {
      // No font resource to load.
      fontResolved = true;
    }

    if (this.fontResolved) {
      callback.onFontRetrieved(this.typeface, true);
      return;
    }
    try {
      // A null handler makes ResourcesCompat deliver the callback on the main thread. Both
      // outcomes set fontResolved so later calls do not refetch.
      ResourcesCompat.getFont(
          context,
          fontFamilyResId,
          new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
              TextAppearance.this.typeface =
                  Typeface.create(typeface, textStyle);
              fontResolved = true;
              callback.onFontRetrieved(TextAppearance.this.typeface, false);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
              fontResolved = true;
              callback.onFontRetrievalFailed(reason);
            }
          },
          /* handler= */ null);
    } catch (Resources.NotFoundException e) {
      // Every failure path also marks the font resolved, so later calls use the fallback instead
      // of retrying.
      fontResolved = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      Log.d(StringDecoder.decode(5656), StringDecoder.decode(5655) + fontFamily, e);
      fontResolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  /**
   * Updates the state of a text paint to reflect this {@link TextAppearance}. This does not affect
   * draw state (e.g. color, shadow, state list related params).
   */
  public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    // Applies the current, possibly fallback, typeface at once, then again when fetchFont reports
    // the loaded font.
    applyTypeface(context, textPaint, getTypeface());
    fetchFont(
        context,
        new TextAppearanceFontCallback() {
          @Override
          public void onFontRetrieved(Typeface font, boolean fontResolvedSynchronous) {
            applyTypeface(context, textPaint, font);
            callback.onFontRetrieved(font, fontResolvedSynchronous);
          }

          @Override
          public void onFontRetrievalFailed(int reason) {
            callback.onFontRetrievalFailed(reason);
          }
        });
  }

  /** Returns the text color from a view's specified text appearance. */
  public ColorStateList getTextColor() {
    return textColor;
  }

  /** Returns the font size in pixels from a view's specified text appearance. */
  public float getTextSize() {
    return textSize;
  }

  /** Sets the text color. */
  public void setTextColor(ColorStateList textColor) {
    this.textColor = textColor;
  }

  /** Sets the text size in pixels. */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  /**
   * Updates the state of a text paint to reflect this {@link TextAppearance}. Note this updates draw
   * state (e.g. color, shadow, state list related params) so it should only be called on a paint
   * not being used for layout.
   */
  public void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    updateTypeface(context, textPaint, callback);
    // Without a text color the paint is black. Otherwise it takes the color for the paint's
    // drawableState, defaulting to the list's default color.
    int defaultTextColor =
        textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK;
    textPaint.setColor(defaultTextColor);
    float shadowRadius = this.shadowRadius;
    float shadowDx = this.shadowDx;
    float shadowDy = this.shadowDy;
    // The color stays 0 when no shadow color is set, but setShadowLayer still runs with the
    // style's radius and offsets.
    int shadowColor = 0;
    if (this.shadowColor != null) {
      int defaultShadowColor = this.shadowColor.getDefaultColor();
      shadowColor = this.shadowColor
              .getColorForState(textPaint.drawableState, defaultShadowColor);
    }
    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
  }

  public void updateTypeface(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    // A cached font is applied synchronously. Otherwise the measure path applies the fallback now
    // and the loaded font later.
    if (isCachedFontAvailable(context)) {
      applyTypeface(context, textPaint, loadTypeface(context));
    } else {
      updateMeasureState(context, textPaint, callback);
    }
  }

  /** Applies a typeface, and a generic style (e.g. bold or italic), to a text paint. */
  public void applyTypeface(Context context, TextPaint tp, Typeface typeface) {
    // A non-null adjusted typeface replaces the given one, and null keeps the original. The
    // typeface passed in must not be null.
    Typeface newTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context, typeface);
    if (newTypeface != null) {
      typeface = newTypeface;
    }
    tp.setTypeface(typeface);
    // Styles requested but missing from the typeface are faked. For example, textStyle BOLD_ITALIC
    // (3) on a bold-only typeface (1) leaves fake = 2, so only the -0.25 skew applies.
    int fake = textStyle & ~typeface.getStyle();
    tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
    tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25F : 0);
    tp.setTextSize(textSize);
    if (hasLetterSpacing) {
      tp.setLetterSpacing(letterSpacing);
    }
  }
}

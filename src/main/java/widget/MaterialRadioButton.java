/*
 * Radio button that can tint its button with colors taken from the current theme. Construction
 * wraps the context with theme defaults, applies an explicit buttonTint if the XML sets one, and
 * records whether theme colors are wanted. On attach, the theme-color tint is applied only if no
 * tint is already set. The tint list is built lazily and cached per instance.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import color.ThemeColors;

import styling.ColorResources;

import theme.ThemeWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
   /**
    * Default style used when neither the attributes nor the theme attribute supply one.
    */
   private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
   /**
    * Four state sets, each matched by index to a color in getMaterialThemeColorsTintList. A
    * negative value means that state must be absent, and ColorStateList uses the first set that
    * matches.
    */
   private static final int[][] enabledStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   private ColorStateList materialTintList;
   private boolean useMaterialThemeColors;

   public MaterialRadioButton(Context context) {
      this(context, null);
   }

   public MaterialRadioButton(Context context, AttributeSet attrs) {
      this(context, attrs, R.attr.radioButtonStyle);
   }

   public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      // The context is wrapped before the superclass sees it, because the super call must come
      // first.
      super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
      // getContext returns the wrapped context, so attributes are read with the wrapped theme.
      Context context2 = this.getContext();

      TypedArray a = ThemeEnforcement.obtainStyledAttributes(context2, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);

      // An explicit tint is applied only when the attribute is present, which leaves any default
      // tint untouched otherwise.
      if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
         CompoundButtonCompat.setButtonTintList(this, ColorResources.getColorStateList(context2, a, R.styleable.MaterialRadioButton_buttonTint));
      }
      // Defaults to false. When true, the theme tint is applied later in onAttachedToWindow.
      this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

      // The TypedArray must be recycled once it has been read.
      a.recycle();
   }


   private ColorStateList getMaterialThemeColorsTintList() {
      // The list is computed on first use and then cached. A theme change after that is not
      // reflected.
      if (this.materialTintList == null) {
         int colorControlActivated = ThemeColors.resolveColor(this, R.attr.colorControlActivated);
         int colorOnSurface = ThemeColors.resolveColor(this, R.attr.colorOnSurface);
         int colorSurface = ThemeColors.resolveColor(this, R.attr.colorSurface);

         int[][] states = enabledStates;
         int[] colors = new int[states.length];
         // Each color comes from ThemeColors.layer of the surface color with another color and a
         // fraction. Index 0 uses colorControlActivated at 1.0, index 1 uses colorOnSurface at
         // 0.54, and indices 2 and 3 use colorOnSurface at 0.38.
         colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0F);
         colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54F);
         colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);
         colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);

         this.materialTintList = new ColorStateList(states, colors);
      }
      return this.materialTintList;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Applies the theme tint only if no tint exists yet, so an explicit buttonTint set in XML
      // wins.
      if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }
   }

   /**
    * Passing false clears the button tint entirely, including one that came from XML.
    */
   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         CompoundButtonCompat.setButtonTintList(this, null);
      }
   }
}

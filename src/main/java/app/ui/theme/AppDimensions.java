/*
 * Defines the app's fixed spacing, size and text-size constants for Compose. Dp values are created
 * once at class load and stored as raw floats, Dp's inline form. Sp and em sizes are stored as
 * packed TextUnit longs. Public static getters expose them, and several getters return equal
 * values from separately named fields.
 */
package app.ui.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppDimensions {
    /**
     * Each float is a Dp in unboxed form, so callers receive the float and must treat it as Dp,
     * not as pixels.
     */
    private static final float sizeDp0 = Dp.constructor_impl(0);
    private static final float sizeDp2 = Dp.constructor_impl(2);
    private static final float sizeDp4 = Dp.constructor_impl(4);
    private static final float sizeDp8 = Dp.constructor_impl(8);
    private static final float sizeDp12 = Dp.constructor_impl(12);
    private static final float sizeDp16 = Dp.constructor_impl(16);
    private static final float sizeDp24 = Dp.constructor_impl(24);
    private static final float sizeDp32 = Dp.constructor_impl(32);
    private static final float sizeDp48 = Dp.constructor_impl(48);
    private static final float sizeDp56 = Dp.constructor_impl(56);
    private static final float sizeDp64 = Dp.constructor_impl(64);

    /**
     * Each long is a TextUnit that packs both the number and its unit, so comparing these longs as
     * plain numbers gives no meaningful order.
     */
    private static final long textSize8 = TextUnitKt.getSp(8);
    private static final long textSize12 = TextUnitKt.getSp(12);
    private static final long textSize13 = TextUnitKt.getSp(13);
    private static final long textSize14 = TextUnitKt.getSp(14);
    private static final long textSize16 = TextUnitKt.getSp(16);
    private static final long textSize18 = TextUnitKt.getSp(18);
    private static final long textSize20 = TextUnitKt.getSp(20);
    private static final long textSize24 = TextUnitKt.getSp(24);
    private static final long textSize30 = TextUnitKt.getSp(30);
    private static final long textSize42 = TextUnitKt.getSp(42);

    /**
     * These repeat earlier values (12, 16, 24, 32 and 64 dp) under new names; each is its own
     * field, so changing one leaves its twin unchanged.
     */
    private static final float sizeDp12Wide = Dp.constructor_impl(12);
    private static final float sizeDp16Wide = Dp.constructor_impl(16);
    private static final float sizeDp24Wide = Dp.constructor_impl(24);
    private static final float sizeDp32Wide = Dp.constructor_impl(32);
    private static final float sizeDp64Wide = Dp.constructor_impl(64);
    private static final float sizeDp24Narrow = Dp.constructor_impl(24);
    private static final float sizeDp40 = Dp.constructor_impl(40);
    /**
     * An em size is relative to the font size in use: 0.75 em is three quarters of it.
     */
    private static final long emSizeThreeQuarters = TextUnitKt.getEm(0.75);
    private static final float sizeDp156 = Dp.constructor_impl(156);
    private static final float sizeDp64Tall = Dp.constructor_impl(64);
    private static final float sizeDp96 = Dp.constructor_impl(96);
    private static final float sizeDp3 = Dp.constructor_impl(3);
    private static final float sizeDp72 = Dp.constructor_impl(72);
    private static final float sizeDp6 = Dp.constructor_impl(6);
    /**
     * The fields for 16, 6 and 12 dp again duplicate values above, for example sizeDp6,
     * sizeDp6Short, sizeDp6Mid and sizeDp6Long all hold 6 dp.
     */
    private static final float sizeDp16Tall = Dp.constructor_impl(16);
    private static final float sizeDp6Short = Dp.constructor_impl(6);
    private static final float sizeDp6Mid = Dp.constructor_impl(6);
    private static final float sizeDp6Long = Dp.constructor_impl(6);
    private static final float sizeDp12Tall = Dp.constructor_impl(12);
    private static final float sizeDp10 = Dp.constructor_impl(10);
    private static final float sizeDp64Round = Dp.constructor_impl(64);
    private static final float sizeDp75 = Dp.constructor_impl(75);
    private static final float sizeDp5 = Dp.constructor_impl(5);
    private static final float sizeDp428 = Dp.constructor_impl(428);
    private static final float sizeDp600 = Dp.constructor_impl(600);
    private static final float sizeDp560 = Dp.constructor_impl(560);
    /**
     * Despite the Bold suffix, these hold only sizes, 20 and 16 sp, equal to textSize20 and
     * textSize16; they carry no font weight.
     */
    private static final long textSize20Bold = TextUnitKt.getSp(20);
    private static final long textSize16Bold = TextUnitKt.getSp(16);
    private static final float sizeDp4Thin = Dp.constructor_impl(4);
    /**
     * This aliases textSize24 instead of building a new value, so it always equals it. It relies
     * on textSize24 being initialised first, which the field order above ensures.
     */
    private static final long textSizeLarge = textSize24;

    /**
     * Further duplicates of 40 and 64 dp, kept as separate fields like the others.
     */
    private static final float sizeDp40Round = Dp.constructor_impl(40);
    private static final float sizeDp64Pad = Dp.constructor_impl(64);

    /**
     * The Dp getters return the stored float unchanged; wrap or pass it wherever a Dp is expected.
     */
    public static final float getSizeDp6() {
        return sizeDp6;
    }

    public static final float getSizeDp156() {
        return sizeDp156;
    }

    public static final float getSizeDp12Tall() {
        return sizeDp12Tall;
    }

    public static final float getSizeDp32() {
        return sizeDp32;
    }

    public static final float getSizeDp24() {
        return sizeDp24;
    }

    public static final float getSizeDp16() {
        return sizeDp16;
    }

    public static final float getSizeDp48() {
        return sizeDp48;
    }

    public static final float getSizeDp12() {
        return sizeDp12;
    }

    public static final float getSizeDp56() {
        return sizeDp56;
    }

    public static final float getSizeDp8() {
        return sizeDp8;
    }

    public static final float getSizeDp64() {
        return sizeDp64;
    }

    public static final float getSizeDp4() {
        return sizeDp4;
    }

    public static final float getSizeDp2() {
        return sizeDp2;
    }

    public static final float getSizeDp0() {
        return sizeDp0;
    }

    public static final float getSizeDp428() {
        return sizeDp428;
    }

    /**
     * The text-size getters return TextUnit longs for parameters that expect TextUnit, never Dp.
     */
    public static final long getTextSize18() {
        return textSize18;
    }

    public static final long getTextSize16() {
        return textSize16;
    }

    public static final long getTextSize14() {
        return textSize14;
    }

    public static final long getTextSize20() {
        return textSize20;
    }

    public static final long getTextSize13() {
        return textSize13;
    }

    public static final long getTextSize24() {
        return textSize24;
    }

    public static final long getTextSize12() {
        return textSize12;
    }

    public static final long getTextSize30() {
        return textSize30;
    }

    public static final long getTextSize42() {
        return textSize42;
    }

    public static final float getSizeDp10() {
        return sizeDp10;
    }

    public static final float getSizeDp40() {
        return sizeDp40;
    }

    /**
     * This returns 24 dp, the same as getSizeDp24 and getSizeDp24Wide, but from its own field.
     */
    public static final float getSizeDp24Narrow() {
        return sizeDp24Narrow;
    }

    public static final float getSizeDp4Thin() {
        return sizeDp4Thin;
    }

    /**
     * These return 16 and 20 sp, the same values as getTextSize16 and getTextSize20.
     */
    public static final long getTextSize16Bold() {
        return textSize16Bold;
    }

    public static final long getTextSize20Bold() {
        return textSize20Bold;
    }

    /**
     * This returns textSizeLarge, which is textSize24, so it always equals getTextSize24.
     */
    public static final long getTextSizeLarge() {
        return textSizeLarge;
    }

    /**
     * This returns 64 dp, equal to getSizeDp64, getSizeDp64Round, getSizeDp64Pad and
     * getSizeDp64Wide.
     */
    public static final float getSizeDp64Tall() {
        return sizeDp64Tall;
    }

    /**
     * This returns 6 dp, the same as getSizeDp6, getSizeDp6Long and getSizeDp6Short.
     */
    public static final float getSizeDp6Mid() {
        return sizeDp6Mid;
    }

    public static final float getSizeDp64Round() {
        return sizeDp64Round;
    }

    /**
     * This returns 16 dp, equal to getSizeDp16 and getSizeDp16Wide.
     */
    public static final float getSizeDp16Tall() {
        return sizeDp16Tall;
    }

    /**
     * Unlike the sp getters, this returns an em-based TextUnit, so the size it yields scales with
     * the font it is applied to.
     */
    public static final long getEmSizeThreeQuarters() {
        return emSizeThreeQuarters;
    }

    public static final float getSizeDp5() {
        return sizeDp5;
    }

    /**
     * 64 dp again, from its own field.
     */
    public static final float getSizeDp64Pad() {
        return sizeDp64Pad;
    }

    /**
     * This returns 40 dp, equal to getSizeDp40.
     */
    public static final float getSizeDp40Round() {
        return sizeDp40Round;
    }

    public static final float getSizeDp3() {
        return sizeDp3;
    }

    public static final float getSizeDp96() {
        return sizeDp96;
    }

    public static final float getSizeDp6Long() {
        return sizeDp6Long;
    }

    /**
     * The Wide getters return 64, 12, 32, 24 and 16 dp, matching the plain getters of the same
     * number.
     */
    public static final float getSizeDp64Wide() {
        return sizeDp64Wide;
    }

    public static final float getSizeDp12Wide() {
        return sizeDp12Wide;
    }

    public static final float getSizeDp32Wide() {
        return sizeDp32Wide;
    }

    public static final float getSizeDp24Wide() {
        return sizeDp24Wide;
    }

    public static final float getSizeDp16Wide() {
        return sizeDp16Wide;
    }

    /**
     * The largest sizes here are 560, 600 and 428 dp.
     */
    public static final float getSizeDp560() {
        return sizeDp560;
    }

    public static final float getSizeDp600() {
        return sizeDp600;
    }

    /**
     * This returns 6 dp, the last of the four 6 dp fields.
     */
    public static final float getSizeDp6Short() {
        return sizeDp6Short;
    }
}

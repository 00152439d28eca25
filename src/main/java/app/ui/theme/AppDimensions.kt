package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Spacing and text sizes as Dp and TextUnit values. Kotlin callers read them as properties of this
 * object, which stands in for AppDimensions.java (its fields are unboxed Dp floats and packed
 * TextUnit longs that Kotlin can't read as Dp).
 *
 * Many fields repeat an earlier value under another name; they are separate constants, so editing
 * one leaves the others unchanged.
 */
object AppDimensions {
    val sizeDp0: Dp = 0.dp
    val sizeDp2: Dp = 2.dp
    val sizeDp4: Dp = 4.dp
    val sizeDp8: Dp = 8.dp
    val sizeDp12: Dp = 12.dp
    val sizeDp16: Dp = 16.dp
    val sizeDp24: Dp = 24.dp
    val sizeDp32: Dp = 32.dp
    val sizeDp48: Dp = 48.dp
    val sizeDp56: Dp = 56.dp
    val sizeDp64: Dp = 64.dp
    val textSize8: TextUnit = 8.sp
    val textSize12: TextUnit = 12.sp
    val textSize13: TextUnit = 13.sp
    val textSize14: TextUnit = 14.sp
    val textSize16: TextUnit = 16.sp
    val textSize18: TextUnit = 18.sp
    val textSize20: TextUnit = 20.sp
    val textSize24: TextUnit = 24.sp
    val textSize30: TextUnit = 30.sp
    val textSize42: TextUnit = 42.sp
    val sizeDp12Wide: Dp = 12.dp
    val sizeDp16Wide: Dp = 16.dp
    val sizeDp24Wide: Dp = 24.dp
    val sizeDp32Wide: Dp = 32.dp
    val sizeDp64Wide: Dp = 64.dp
    val sizeDp24Narrow: Dp = 24.dp
    val sizeDp40: Dp = 40.dp
    val emSizeThreeQuarters: TextUnit = 0.75.em
    val sizeDp156: Dp = 156.dp
    val sizeDp64Tall: Dp = 64.dp
    val sizeDp96: Dp = 96.dp
    val sizeDp3: Dp = 3.dp
    val sizeDp72: Dp = 72.dp
    val sizeDp6: Dp = 6.dp
    val sizeDp16Tall: Dp = 16.dp
    val sizeDp6Short: Dp = 6.dp
    val sizeDp6Mid: Dp = 6.dp
    val sizeDp6Long: Dp = 6.dp
    val sizeDp12Tall: Dp = 12.dp
    val sizeDp10: Dp = 10.dp
    val sizeDp64Round: Dp = 64.dp
    val sizeDp75: Dp = 75.dp
    val sizeDp5: Dp = 5.dp
    val sizeDp428: Dp = 428.dp
    val sizeDp600: Dp = 600.dp
    val sizeDp560: Dp = 560.dp
    val textSize20Bold: TextUnit = 20.sp
    val textSize16Bold: TextUnit = 16.sp
    val sizeDp4Thin: Dp = 4.dp
    val textSizeLarge: TextUnit = textSize24
    val sizeDp40Round: Dp = 40.dp
    val sizeDp64Pad: Dp = 64.dp

    /** The size that text styles without their own font size take (Material's body size). */
    val defaultFontSize: TextUnit = textSize14

    /** Indent of a list item's following lines. */
    val listIndent: TextUnit = emSizeThreeQuarters

    // Spacing names callers use, on the scale above: 8dp between items, 16dp screen and content
    // padding, 24dp for large spacing.
    val spacingMedium: Dp get() = sizeDp16
    val spacingLarge: Dp get() = sizeDp24
    val screenPadding: Dp get() = sizeDp16
    val screenHorizontalPadding: Dp get() = sizeDp16
    val screenTopPadding: Dp get() = sizeDp16
    val contentPadding: Dp get() = sizeDp16
    val horizontalPadding: Dp get() = sizeDp16
    val sectionInset: Dp get() = sizeDp16
    val fieldSpacing: Dp get() = sizeDp16
    val horizontalGap: Dp get() = sizeDp8
    val itemSpacing: Dp get() = sizeDp8
    val rowSpacing: Dp get() = sizeDp8
    val columnSpacing: Dp get() = sizeDp8
    val buttonHorizontalPadding: Dp get() = sizeDp16
    val buttonTopPadding: Dp get() = sizeDp16

    /** Material's defaults: progress indicator size and stroke, dialog elevation, FAB size. */
    val progressSize: Dp get() = sizeDp40
    val progressStroke: Dp get() = sizeDp4
    val dialogElevation: Dp get() = sizeDp6
    val fabClearance: Dp get() = sizeDp56

    // Paddings and sizes of single components, on the same scale.
    val buttonHorizontalPaddingLarge: Dp get() = sizeDp24
    val buttonVerticalPaddingLarge: Dp get() = sizeDp12
    val buttonHorizontalPaddingSmall: Dp get() = sizeDp16
    val buttonVerticalPaddingSmall: Dp get() = sizeDp8
    val iconOnlyPadding: Dp get() = sizeDp8
    val iconTopPadding: Dp get() = sizeDp4
    val chipPadding: Dp get() = sizeDp8
    val innerCornerRadius: Dp get() = sizeDp4
    val progressPadding: Dp get() = sizeDp16
    val textPaddingHorizontal: Dp get() = sizeDp16
    val textPaddingVertical: Dp get() = sizeDp8
    val carouselTopPadding: Dp get() = sizeDp16
    val largeFontStartPadding: Dp get() = sizeDp8
    val illustrationSize: Dp get() = sizeDp156
    fun tileIconPadding(): Dp = sizeDp8
    fun getIconHeight(): Dp = sizeDp24
    fun getIconStartPadding(): Dp = sizeDp16

    // Other spellings callers use for the values above.
    @get:JvmName("getSizeDp24Alias")
    val SizeDp24: Dp get() = sizeDp24
    @get:JvmName("getSizeDp48Alias")
    val SizeDp48: Dp get() = sizeDp48
    @get:JvmName("getSizeDp64WideAlias")
    val SizeDp64Wide: Dp get() = sizeDp64Wide
    val size24Wide: Dp get() = sizeDp24Wide
    val sizeDp_428: Dp get() = sizeDp428
    val sizeDp_600: Dp get() = sizeDp600
    val padDp4: Dp get() = sizeDp4

    // The getter and call forms that some Kotlin callers write.
    @JvmName("emSizeThreeQuartersOf") fun getEmSizeThreeQuarters(): TextUnit = emSizeThreeQuarters
    @JvmName("sizeDp0Of") fun getSizeDp0(): Dp = sizeDp0
    @JvmName("sizeDp12Of") fun getSizeDp12(): Dp = sizeDp12
    @JvmName("sizeDp12TallOf") fun getSizeDp12Tall(): Dp = sizeDp12Tall
    @JvmName("sizeDp16Of") fun getSizeDp16(): Dp = sizeDp16
    @JvmName("sizeDp16WideOf") fun getSizeDp16Wide(): Dp = sizeDp16Wide
    @JvmName("sizeDp24Of") fun getSizeDp24(): Dp = sizeDp24
    @JvmName("sizeDp24WideOf") fun getSizeDp24Wide(): Dp = sizeDp24Wide
    @JvmName("sizeDp32Of") fun getSizeDp32(): Dp = sizeDp32
    @JvmName("sizeDp4Of") fun getSizeDp4(): Dp = sizeDp4
    @JvmName("sizeDp56Of") fun getSizeDp56(): Dp = sizeDp56
    @JvmName("sizeDp600Of") fun getSizeDp600(): Dp = sizeDp600
    @JvmName("sizeDp6LongOf") fun getSizeDp6Long(): Dp = sizeDp6Long
    @JvmName("sizeDp8Of") fun getSizeDp8(): Dp = sizeDp8
    @JvmName("textSizeLargeOf") fun getTextSizeLarge(): TextUnit = textSizeLarge
    fun sizeDp0(): Dp = sizeDp0
    fun sizeDp12(): Dp = sizeDp12
    fun sizeDp24(): Dp = sizeDp24
    fun sizeDp6Mid(): Dp = sizeDp6Mid
    fun sizeDp8(): Dp = sizeDp8
}

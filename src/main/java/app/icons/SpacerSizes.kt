package app.icons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimensions

/**
 * Each spacer is a square of the named AppDimensions size, so it gives the same gap in a Row or a
 * Column. The caller's modifier comes first in the chain, so a size it sets wins over the fixed
 * one.
 */
@Composable
fun spacerSizeDp32(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp32)))

@Composable
fun spacerSizeDp24(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp24)))

@Composable
fun spacerSizeDp16(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp16)))

@Composable
fun spacerSizeDp48(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp48)))

@Composable
fun spacerSizeDp12(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp12)))

@Composable
fun spacerSizeDp56(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp56)))

@Composable
fun spacerSizeDp8(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp8)))

@Composable
fun spacerSizeDp64(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp64)))

@Composable
fun spacerSizeDp4(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp4)))

@Composable
fun spacerSizeDp2(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp2)))

// The callers name the spacers above by their place in this file: spacer1 is the first
// (spacerSizeDp32), spacer10 the last (spacerSizeDp2).
@Composable
fun spacer1(modifier: Modifier = Modifier) = spacerSizeDp32(modifier)

@Composable
fun spacer2(modifier: Modifier = Modifier) = spacerSizeDp24(modifier)

@Composable
fun spacer3(modifier: Modifier = Modifier) = spacerSizeDp16(modifier)

@Composable
fun spacer4(modifier: Modifier = Modifier) = spacerSizeDp48(modifier)

@Composable
fun spacer5(modifier: Modifier = Modifier) = spacerSizeDp12(modifier)

@Composable
fun spacer6(modifier: Modifier = Modifier) = spacerSizeDp56(modifier)

@Composable
fun spacer7(modifier: Modifier = Modifier) = spacerSizeDp8(modifier)

@Composable
fun spacer8(modifier: Modifier = Modifier) = spacerSizeDp64(modifier)

@Composable
fun spacer9(modifier: Modifier = Modifier) = spacerSizeDp4(modifier)

@Composable
fun spacer10(modifier: Modifier = Modifier) = spacerSizeDp2(modifier)

/** Callers reach the spacers of this file through [SpacerSizes]. */
/** Small square gap (sizeDp8), for example under a screen's top edge. */
@Composable
fun SpacerS(modifier: Modifier = Modifier) = spacerSizeDp8(modifier)

/** Gap of sizeDp16 between two items of a Row. */
@Composable
fun HorizontalSpacer(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.width(AppDimensions.sizeDp16)))

/** Gap of sizeDp16 between two items of a Column. */
@Composable
fun VerticalSpacer(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.height(AppDimensions.sizeDp16)))

/** Gap of sizeDp24 under a screen's top edge, before its first block. */
@Composable
fun TopSpacer(modifier: Modifier = Modifier) = spacerSizeDp24(modifier)

/** Gap of sizeDp16 between two sections of a screen. */
@Composable
fun SectionSpacer(modifier: Modifier = Modifier) = spacerSizeDp16(modifier)

object SpacerSizes {
    @Composable
    fun spacer1(modifier: Modifier = Modifier) = app.icons.spacer1(modifier)

    @Composable
    fun spacer2(modifier: Modifier = Modifier) = app.icons.spacer2(modifier)

    @Composable
    fun spacer3(modifier: Modifier = Modifier) = app.icons.spacer3(modifier)

    @Composable
    fun spacer4(modifier: Modifier = Modifier) = app.icons.spacer4(modifier)

    @Composable
    fun spacer5(modifier: Modifier = Modifier) = app.icons.spacer5(modifier)

    @Composable
    fun spacer6(modifier: Modifier = Modifier) = app.icons.spacer6(modifier)

    @Composable
    fun spacer7(modifier: Modifier = Modifier) = app.icons.spacer7(modifier)

    @Composable
    fun spacer8(modifier: Modifier = Modifier) = app.icons.spacer8(modifier)

    @Composable
    fun spacer9(modifier: Modifier = Modifier) = app.icons.spacer9(modifier)

    @Composable
    fun spacer10(modifier: Modifier = Modifier) = app.icons.spacer10(modifier)

    @Composable
    fun Spacer1(modifier: Modifier = Modifier) = app.icons.spacer1(modifier)

    @Composable
    fun Spacer2(modifier: Modifier = Modifier) = app.icons.spacer2(modifier)

    @Composable
    fun Spacer4(modifier: Modifier = Modifier) = app.icons.spacer4(modifier)

    @Composable
    fun TopSpacer(modifier: Modifier = Modifier) = app.icons.TopSpacer(modifier)

    @Composable
    fun SectionSpacer(modifier: Modifier = Modifier) = app.icons.SectionSpacer(modifier)

    /** Gap of sizeDp32 between a screen's text and its buttons. */
    @Composable
    fun ContentSpacer(modifier: Modifier = Modifier) = spacerSizeDp32(modifier)

    /** Gap of sizeDp24 above a screen's bottom edge, as [TopSpacer] under its top edge. */
    @Composable
    fun BottomSpacer(modifier: Modifier = Modifier) = spacerSizeDp24(modifier)

    /** Gap of sizeDp32 above a list's first section title, as [spacer1] above the later ones. */
    @Composable
    fun headerSpacer(modifier: Modifier = Modifier) = spacerSizeDp32(modifier)

    /** Gap of sizeDp16 above a block that closes a list section. */
    @Composable
    fun footerSpacer(modifier: Modifier = Modifier) = spacerSizeDp16(modifier)

    /** Gap of sizeDp8 above each row of a list. */
    @Composable
    fun itemSpacer(modifier: Modifier = Modifier) = spacerSizeDp8(modifier)
}

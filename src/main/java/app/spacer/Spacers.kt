package app.spacer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.spacerSizeDp16
import app.icons.spacerSizeDp24
import app.icons.spacerSizeDp32
import app.icons.spacerSizeDp8

/** The gap between two sections of a screen. */
@Composable
fun SectionSpacer(modifier: Modifier = Modifier) = spacerSizeDp24(modifier)

/** The gap between two items of a section. */
@Composable
fun ItemSpacer(modifier: Modifier = Modifier) = spacerSizeDp8(modifier)

/** The gap below the last section of a screen. */
@Composable
fun BottomSpacer(modifier: Modifier = Modifier) = spacerSizeDp32(modifier)

/** The gap between two fields of a form. */
@Composable
fun FormSpacer(modifier: Modifier = Modifier) = spacerSizeDp16(modifier)

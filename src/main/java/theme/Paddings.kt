package theme

import androidx.compose.ui.unit.Dp
import app.ui.theme.AppDimensions

/*
 * Paddings of the message cards (app.message2), taken from the app's spacing scale in
 * [AppDimensions].
 */

/** Outer padding of a card and the gap below its content. */
val cardPadding: Dp = AppDimensions.sizeDp16

/** Padding between a card's edge and its label and icon. */
val defaultPadding: Dp = AppDimensions.sizeDp16

/** Space left above a card's body. */
val topPadding: Dp = AppDimensions.sizeDp12

/** Space between a card's label and the icon after it. */
val textEndPadding: Dp = AppDimensions.sizeDp8

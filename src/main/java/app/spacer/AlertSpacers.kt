package app.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimensions

/*
 * The vertical gaps of the alert screen, each on the AppDimensions scale. The caller's modifier
 * comes first in the chain, as with the spacers in app.icons.
 */

/** The gap above the text links. */
@Composable
fun LinksSpacer(modifier: Modifier = Modifier) =
    Spacer(modifier.then(Modifier.height(AppDimensions.spacingLarge)))

/** The gap above the buttons when no links sit above them. */
@Composable
fun ButtonsSpacer(modifier: Modifier = Modifier) =
    Spacer(modifier.then(Modifier.height(AppDimensions.sizeDp32)))

/** The gap between the links and the buttons below them. */
@Composable
fun ButtonsAfterLinksSpacer(modifier: Modifier = Modifier) =
    Spacer(modifier.then(Modifier.height(AppDimensions.spacingMedium)))

/** Takes the place of the top app bar, which a HALT alert does not show. */
@Composable
fun HaltSpacer(modifier: Modifier = Modifier) =
    Spacer(modifier.then(Modifier.height(AppDimensions.sizeDp56)))

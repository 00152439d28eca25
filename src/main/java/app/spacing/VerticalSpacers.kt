package app.spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.spacer1
import app.icons.spacer4
import app.icons.spacer5

// The numbered spacers of app.icons under the names the form screens use between rows.

/** [spacer1] as a gap between rows. */
@Composable
fun spacer1Vertical(modifier: Modifier = Modifier) = spacer1(modifier)

/** [spacer4] as a gap between rows. */
@Composable
fun spacer4Vertical(modifier: Modifier = Modifier) = spacer4(modifier)

/** [spacer5] as a gap between rows. */
@Composable
fun spacer5Vertical(modifier: Modifier = Modifier) = spacer5(modifier)

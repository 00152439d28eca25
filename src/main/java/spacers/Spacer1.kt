package spacers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.spacer1

/** [spacer1] under the name the forms use. */
@Composable
fun Spacer1(modifier: Modifier = Modifier) = spacer1(modifier)

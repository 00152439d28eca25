package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout2.LayoutComponents

/** [LayoutComponents.ResponsiveContainer], for callers that import it from this package. */
@Composable
fun ResponsiveContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = LayoutComponents.ResponsiveContainer(modifier = modifier, content = content)

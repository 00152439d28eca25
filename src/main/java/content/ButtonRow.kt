package content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.ContentState
import app.ui.content.StateContent

/** The buttons of [state] in a row or pair; [StateContent] under the name the forms use. */
@Composable
fun ButtonRow(state: ContentState, modifier: Modifier = Modifier) = StateContent(state, modifier)

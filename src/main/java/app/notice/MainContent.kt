package app.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.action.LabelItem

/** The state of a [MainContent] block: its [text] under the [header] icon and label. */
data class MainContentState(val text: String, val header: LabelItem)

/**
 * A notice block: the header's icon and title on one row, the text below.
 */
@Composable
fun MainContent(state: MainContentState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painter = painterResource(state.header.key), contentDescription = null)
            state.header.title?.let { Text(text = it, style = MaterialTheme.typography.titleSmall) }
        }
        Text(text = state.text, style = MaterialTheme.typography.bodyMedium)
    }
}

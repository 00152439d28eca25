package composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * The search input of a top bar: one line that starts with [text], takes the focus when it is
 * shown, reports every edit through [onQueryChange] and closes through its close icon.
 */
@Composable
fun SearchBar(
    onClose: () -> Unit,
    placeholder: String,
    onQueryChange: (String?) -> Unit,
    text: String?,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    var query by remember { mutableStateOf(text.orEmpty()) }
    TextField(
        value = query,
        onValueChange = {
            query = it
            onQueryChange(it)
        },
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(placeholder) },
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = onClose) {
                ComposableSingletons.closeIcon()
            }
        },
    )
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}

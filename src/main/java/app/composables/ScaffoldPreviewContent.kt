/*
 * Supplies composable preview content: one search field with looked-up placeholder and label text
 * and no-op callbacks.
 */
package app.composables

import androidx.compose.runtime.Composable
import app.strings.StringLookup

/**
 * Its empty lambdas keep state unchanged when the query is edited or submitted.
 */
val scaffoldPreviewContent: @Composable () -> Unit = {
    SearchField(
        placeholder = StringLookup.get(23290),
        onQueryChange = { },
        label = StringLookup.get(23291),
        onSearch = { },
        content = { },
    )
}

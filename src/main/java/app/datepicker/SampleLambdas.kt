/*
 * Holds composable lambdas with fixed sample inputs: one shows LoadingContent inside the given
 * padding, one calls permissionContent with a sample state.
 */
package app.datepicker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.LoadingContent

object SampleLambdas {
    val sampleBoxLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        LoadingContent(Modifier.padding(paddingValues))
    }

    /**
     * Every PermissionUiState flag is false and every callback is a no-op.
     */
    val sampleScaffoldLambda: @Composable () -> Unit = {
        permissionContent(
            null,
            Modifier,
            PermissionUiState(loading = false, granted = false, denied = false, rationale = false),
            {},
            {},
            {},
            {},
        )
    }
}

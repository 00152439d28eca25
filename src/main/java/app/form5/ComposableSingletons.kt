/*
 * Supplies a shared composable slot showing loading content inset by the padding it receives.
 */
package app.form5

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.LoadingScreens
import kotlinx.collections.immutable.ImmutableList

object ComposableSingletons {

    /**
     * The list argument is ignored, so its contents never change what is shown.
     */
    val paddedContent: @Composable (PaddingValues, ImmutableList<*>) -> Unit = { innerPadding, _ ->
        LoadingScreens.LoadingContent(Modifier.padding(innerPadding))
    }

}

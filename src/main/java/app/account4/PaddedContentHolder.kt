/*
 * Stores a single composable slot that shows the shared loading content inside the given inner
 * padding; getComposableLambda hands back that one stored lambda each time.
 */
package app.account4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.LoadingScreens
import app.model10.AccountInfo
import kotlinx.collections.immutable.ImmutableList

object PaddedContentHolder {

    private val composableLambda: @Composable (PaddingValues, ImmutableList<AccountInfo>) -> Unit = @Composable {
            // Only innerPadding is used here, while accounts stays unread.
            innerPadding, accounts ->
        LoadingScreens.LoadingContent(
            modifier = Modifier.Companion.padding(innerPadding)
        )
    }

    fun getComposableLambda(): @Composable (PaddingValues, ImmutableList<AccountInfo>) -> Unit {
        return composableLambda
    }

}

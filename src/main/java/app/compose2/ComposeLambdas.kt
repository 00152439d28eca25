/*
 * Holds reusable composable lambdas: a lazy-list item that shows a string resource in a padded
 * text block, and a preview lambda that draws ItemList over sample items.
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.strings.StringIds2
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions

object ComposeLambdas {
    val content: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(StringIds2.contentText)
        TextBlock(
            modifier = Modifier.padding(horizontal = AppDimensions.sizeDp16, vertical = AppDimensions.sizeDp32),
            text = text
        )
    }

    /**
     * Every callback is a no-op, so the preview reacts to no input.
     */
    val previewLambda: @Composable (() -> Unit) = { ItemList(sampleItems(), {}, {}, {}, null, Modifier) }
}

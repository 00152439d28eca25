/*
 * Composable lambdas for a preview. The first builds a fixed list of string-pair rows and menu
 * entries, wraps it in Result2.Loading2 and passes it to showSnackbarLayout with no-op callbacks.
 * The second shows any list through ItemList, or a scrollable text when the list is empty.
 */
package app.preview7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.error.ScrollableScreen
import app.result.Result2
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.ItemList
import app.ui4.Option2
import kotlinx.collections.immutable.toImmutableList

object ScreenComposables {

    val sampleContent = @Composable {
        val items = listOf<Option2>(
            Option2.StringPair(
                first = StringLookup.get(3966),
                second = StringLookup.get(3967)
            ),
            createMenuEntry(1269.67),
            createMenuEntry(45.67),
            // relies on the function's default amount
            buildWithAmount(),
            Option2.StringPair(
                first = StringLookup.get(3968),
                second = StringLookup.get(3967)
            ),
            createMenuEntry(367.95)
        )

        // The item list is the Loading2 payload, while loading = false is passed to
        // showSnackbarLayout separately.
        val result = Result2.Loading2(items)

        // The last three arguments are positional, so their order must match showSnackbarLayout's
        // parameter list.
        showSnackbarLayout(
            result = result,
            loading = false,
            onRetry = { },
            onResume = {},
            {},
            Modifier,
            {}
        )
    }

    val listContent = @Composable { items: List<Any> ->

        if (items.isNotEmpty()) {
            // Callers must pass only Option2 values, because each element is cast before the list
            // is made immutable.
            ItemList(
                list = items.map { it as Option2 }.toImmutableList()
            )
        } else {
            // An empty list shows the string looked up through StringIds.stringId instead of an
            // empty ItemList.
            ScrollableScreen.showScrollable(
                text = stringResource(
                    StringIds.stringId
                )
            )
        }

    }
}

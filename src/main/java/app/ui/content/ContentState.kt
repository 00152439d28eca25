/*
 * Models the three layouts a set of button configurations can take: a side-by-side pair, a stacked
 * pair or a list.
 */
package app.ui.content

import app.button.ButtonConfig
import kotlinx.collections.immutable.ImmutableList

sealed class ContentState {
    class SplitState(
        val first: ButtonConfig,
        val second: ButtonConfig
    ) : ContentState()

    class PairState(
        val first: ButtonConfig,
        val second: ButtonConfig
    ) : ContentState()

    class ListState(
        val items: ImmutableList<ButtonConfig>
    ) : ContentState()
}

/*
 * Turns an item model into UI. The renderer matches the model's variant and passes the text
 * variant's fields to the options column, and a top-level function forwards to the same renderer.
 */
package app.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ItemRenderer {

    /**
     * Renderiza o item conforme o seu tipo.
     */
    @Composable
    fun renderItem(
        item: ItemModel,
        modifier: Modifier = Modifier
    ) {
        when (item) {
            is ItemModel.TextItemModel -> {
                // Names change across this call: bold becomes the error-message flag, description
                // becomes the error text, and title becomes the prefix of each row's permission
                // id.
                OptionList.optionsColumn(
                    options = item.options,
                    fontWeightOverride = item.fontWeight,
                    showErrorMessageFlag = item.bold,
                    errorMessageText = item.description,
                    modifier = modifier,
                    permissionIdPrefix = item.title
                )
            }

        }
    }
}

/** [ItemRenderer.renderItem], under the name that its callers use. */
@Composable
fun renderItem(
    item: ItemModel,
    modifier: Modifier = Modifier,
) = ItemRenderer.renderItem(item = item, modifier = modifier)

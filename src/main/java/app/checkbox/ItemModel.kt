/*
 * Holds the data for one renderable item; the only variant carries the checkbox options plus a
 * title, font weight, error flag, description text and rating style.
 */
package app.checkbox

import androidx.compose.ui.text.font.FontWeight
import app.strings.StringLookup

/**
 * Sealed, so a renderer's when can match every variant.
 */
sealed class ItemModel {

    /**
     * Estrutura interna para a lista de opções.
     */
    class TextItemModel(
        val options: List<SelectionOption.SelectionItem>,
        val title: String? = null,
        val fontWeight: FontWeight = FontWeight.Normal,
        val bold: Boolean = false,
        val description: String = StringLookup.get(42639),
        val style: EnergyRating = EnergyRating.A1
    ) : ItemModel()
}

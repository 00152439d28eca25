package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds three composable lambdas as object properties, so each one is created once with the object
 * and every caller shares that same instance.
 */
object ComposableSingletons {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: ComposableSingletons get() = this


    /**
     * Shows the NO_FILTER string resource as one text in the theme's label style; the theme is
     * read inside the lambda, so it comes from the composition where the lambda runs.
     */
    val rowTextContent: @Composable() (RowScope.() -> Unit) = {
        val theme = AppTheme.typography

        Text(
            AnnotatedString(stringResource(StringIds2.NO_FILTER)),
            style = theme.label
        )
    }

    /**
     * SelectionSheet gets five looked-up strings as the selection and an empty options list. The
     * list order is ids 35357, 35358, 35359, 35355, 35356, whatever the lookup order. The lambdas
     * passed here do nothing with their arguments.
     */
    val listContent: @Composable () -> Unit = {
        // The last two entries are resolved before the first three
        val fourthOption = StringLookup.get(35355)
        val fifthOption = StringLookup.get(35356)

        val selected =
            persistentListOf(
                StringLookup.get(35357),
                StringLookup.get(35358),
                StringLookup.get(35359),
                fourthOption,
                fifthOption,
            )

        SelectionSheet(
            selected = selected,
            options = persistentListOf(),
            onItemToggle = { _, _ -> },
            onButtonClick = {},
            onSelectionConfirm = {}
        )
    }

    /**
     * The selection order is ids 35271, 35269, 35270, 35272, 35273, which differs from the lookup
     * order. The options reuse the first, fourth and fifth values, so all three options also
     * appear in the selection.
     */
    val secondListContent: @Composable () -> Unit = {
        val secondOption = StringLookup.get(35269)
        val thirdOption = StringLookup.get(35270)
        val firstOption = StringLookup.get(35271)
        val fourthOption = StringLookup.get(35272)
        val fifthOption = StringLookup.get(35273)
        val selectedOptions = persistentListOf(
            firstOption,
            secondOption,
            thirdOption,
            fourthOption,
            fifthOption
        )

        SelectionSheet(
            selected = selectedOptions,
            options = persistentListOf(
                firstOption,
                fourthOption,
                fifthOption
            ),
            onItemToggle = { _, _ -> },
            onButtonClick = {},
            onSelectionConfirm = {}
        )
    }

}

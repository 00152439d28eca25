/*
 * Renders a scrollable screen with a title, an optional multi-select checklist bound to a form
 * field, and a full-width action button. The object at the end forwards to the same composable.
 * The checklist keeps its selection in remembered local state, seeded from the field's current
 * value. Each toggle writes the whole list back to the field and then validates it. The field's
 * error and placeholder flows are collected, so a change in either recomposes the checklist
 * header.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.ActionButton
import app.button.ButtonSize
import app.button.TaggedItem
import app.checkbox.ItemModel
import app.checkbox.SelectionOption
import app.checkbox.renderItem
import app.form4.FormField
import app.icons.spacer1
import app.layout2.ResponsiveContainer
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SelectionScreen(
    title: String,
    button: TaggedItem,
    field: FormField,
    options: ImmutableList<LabeledItem>,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
) {
    // Neither value is shown directly. Together they only decide whether the checklist title is
    // bold and which description text it shows.
    val error by field.error.collectAsState()
    val placeholder by field.placeholder.collectAsState()
    ResponsiveContainer(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimensions.sizeDp24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            spacer1()

            TextBlock(
                text = title
            )

            spacer1()

            // With no options, the inner column and its remembered selection state are never
            // composed, so only the title and the button appear.
            if (options.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(bottom = AppDimensions.sizeDp24),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // remember keeps the value read on first composition, so later changes made to
                    // the field elsewhere do not reset this local selection.
                    var pageState by remember { mutableStateOf(field.currentValue() as List<String>?) }
                    // The items are rebuilt on every recomposition. The checked state is matched
                    // by label text: with pageState ["A"], option "A" shows checked and "B" does
                    // not.
                    val items = options.map { label ->
                        SelectionOption.SelectionItem(
                            label = label.label,
                            checked = pageState?.contains(label.label) ?: false,
                            semantics = label.semantics,
                            onToggle = { selected ->
                                if (selected) {
                                    // For example, ["A"] plus "B" gives ["A", "B"], and unchecking
                                    // "A" then leaves ["B"]. The local state changes first, so
                                    // setValue2 and validateCurrent both see the new list.
                                    pageState = pageState?.plus(label.label)
                                } else {
                                    pageState = pageState?.minus(label.label)
                                }
                                field.setValue2(pageState)
                                field.validateCurrent()
                            },
                        )
                    }

                    // The description shows the placeholder when it is non-null and otherwise
                    // falls back to the default options title resource.
                    renderItem(
                        ItemModel.TextItemModel(
                            options = items,
                            title = StringLookup.get(44470),
                            bold = (placeholder != null || error != null),
                            description = (placeholder as String? ?: stringResource(StringIds3.options_title))
                        ),
                        modifier = Modifier
                            .padding(bottom = AppDimensions.sizeDp8, start = AppDimensions.sizeDp8)
                            .then(itemModifier)
                    )
                }
            }

            // The padding is chained onto the button's own modifier, and the button appears
            // whether or not there are options.
            ActionButton(
                button,
                modifier = button.toModifier().padding(bottom = AppDimensions.sizeDp32),
                size = ButtonSize.LargeFullWidth
            )

        }
    }
}

/** Callers reach the functions of this file through [SelectionScreens]. */
object SelectionScreens {
    /**
     * Passes every argument by name, unchanged, to the top-level SelectionScreen.
     */
    @Composable
    fun SelectionScreen(
        title: String,
        button: TaggedItem,
        field: FormField,
        options: ImmutableList<LabeledItem>,
        modifier: Modifier = Modifier,
        itemModifier: Modifier = Modifier
    ) = app.ui4.SelectionScreen(title = title, button = button, field = field, options = options, modifier = modifier, itemModifier = itemModifier)
}

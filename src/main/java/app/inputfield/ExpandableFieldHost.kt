package app.inputfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.CheckboxRow
import app.checkbox.SelectionOption

/**
 * Shows [field] as a checkbox row labelled with its name, checked while its [app.form4.BooleanSetting]
 * definition holds true. A toggle writes the new value to the definition and then runs the
 * field's action.
 */
@Composable
fun ExpandableFieldHost(field: ExpandableField, modifier: Modifier = Modifier) {
    val definition = field.definition
    val text by definition.textState.collectAsStateWithLifecycle()
    CheckboxRow(
        item = SelectionOption.SelectionItem(
            label = field.name,
            checked = definition.toValue(text) == true,
            onToggle = { checked ->
                definition.setValue(checked)
                field.action()
            },
            semantics = {},
        ),
        modifier = modifier,
        testTag = field.testTag,
    )
}

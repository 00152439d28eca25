package inputfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inputfield.InputField

/** [app.inputfield.TextFieldHost] for [field], for callers that import it from this package. */
@Composable
fun TextFieldHost(field: InputField, modifier: Modifier = Modifier) =
    app.inputfield.TextFieldHost(input = field, modifier = modifier)

/*
 * Decimal text field whose default filter is a DecimalFilter built from the given locale. It uses
 * the decimal keyboard type, and its focus action is fixed to clearing focus.
 */
package app.inputfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import app.filter3.DecimalFilter
import app.filter3.TextFilter
import app.form4.FormField
import app.format4.TransformationProvider
import app.strings.StringLookup
import app.text.NumberFormatting
import app.validation.Rule
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * locale is not kept as a property and is read only by the validators default, so passing an
 * explicit validators list leaves it with no effect; caption and enabled are not forwarded and
 * take BaseTextField's defaults.
 */
class LocaleField(
    locale: Locale,
    name: String,
    options: KeyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
    definition: FormField,
    placeholder: String = StringLookup.get(47906),
    leadingIcon: TransformationProvider? = null,
    validators: List<TextFilter> = listOf(DecimalFilter(locale)),
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    tags: List<NumberFormatting> = emptyList(),
    helperText: String? = null,
    action: () -> Unit
) : BaseTextField(
    name = name,
    definition = definition,
    keyboardOptions = options,
    focusAction = { it.clearFocus() },
    placeholder = placeholder,
    leadingIcon = leadingIcon,
    choices = choices,
    tags = tags,
    validators = validators,
    helperText = helperText,
    action = action
)

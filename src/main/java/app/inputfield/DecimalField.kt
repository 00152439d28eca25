package app.inputfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import app.filter3.DecimalFilter
import app.filter3.TextFilter
import app.finance.Code
import app.form4.FormField
import app.format4.TransformationProvider
import app.strings.StringLookup
import app.text.NumberFormatting
import app.validation.Rule
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Text field for decimal input.
 *
 * Uses the decimal keyboard and a locale-specific decimal filter by default.
 * Its focus action clears the focus.
 *
 * @param locale Locale of the default decimal filter
 */
class DecimalField(
    val state: Code,
    val locale: Locale,
    options: KeyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
    definition: FormField,
    placeholder: String = StringLookup.get(47505),
    leadingIcon: TransformationProvider? = null,
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    tags: List<NumberFormatting> = emptyList(),
    validators: List<TextFilter> = listOf(DecimalFilter(locale)),
    helperText: String? = null,
    name: String = StringLookup.get(47505),
    action: () -> Unit,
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

/*
 * Renders a vertical settings form of three text inputs and one two-option radio pair, each
 * wrapped in TextFieldHost and bound to a property of SearchViewModel2. Each text input carries a
 * list of filters that limit what it accepts, and two of them pair the WRONG_FORMAT code with a
 * localized message through their choices map. The radio pair reads the checked and enabled flows
 * of keystoreSemaphoreSnapshot and writes back through setValue2, so its selection follows the
 * flow rather than any local state.
 */
package app.checkbox.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search2.SearchViewModel2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.format4.GroupedTransformation
import app.format4.PaddedTransformation
import app.inputfield.AdaptedField
import app.inputfield.BaseTextField
import app.inputfield.TextFieldHost
import app.filter3.AllowedCharsFilter
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import input.filter.RegexReplaceFilter
import app.validation.Rule
import app.ui.form.ContentItem
import app.ui.form.RadioOption
import kotlinx.collections.immutable.persistentMapOf

/**
 * maxLength affects only the first field, where it sets the MaxLengthFilter limit and fills the
 * placeholder string; for example, 40 gives a 40-character cap and a hint formatted with 40.
 */
@Composable
fun SettingsContent(viewModel: SearchViewModel2, maxLength: Int) {
    // This starts as null until the flow emits, and the radio comparisons below treat null like
    // false, so the second option shows as selected until a true value arrives.
    val isDark  = viewModel.keystoreSemaphoreSnapshot.checked.collectAsStateWithLifecycle(initialValue = null)
    // This is collected without an initial value, so enabledFlow must be a StateFlow. Its value
    // gates both click handlers and is passed to the pair's checked flag.
    val isEnabled  = viewModel.keystoreSemaphoreSnapshot.enabledFlow.collectAsStateWithLifecycle()

    // The fields stack top to bottom in declaration order, each pushed down by the same 12dp top
    // padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This field has only a length cap and no choices map, so it pairs no error code with a
        // message.
        TextFieldHost(
            input = BaseTextField(
                name = stringResource(StringIds2.firstFieldLabel),
                definition = viewModel.updateableStatusCritical,
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                placeholder = stringResource(StringIds2.maxLengthHint, maxLength),
                validators = listOf(MaxLengthFilter(maxLength)),
                testTag = StringLookup.get(1583)

            ),
            modifier = Modifier.padding(top = AppDimensions.sizeDp12)
        )

        // Input has to pass the regex filter and stay within 25 characters, and the choices map
        // pairs WRONG_FORMAT with the wrong-format string.
        TextFieldHost(
            input = BaseTextField(
                name = stringResource(StringIds2.secondFieldLabel),
                definition = viewModel.sender,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                placeholder = stringResource(StringIds2.secondFieldLabel),
                leadingIcon = GroupedTransformation.createSpaced(),
                choices = persistentMapOf( Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError)),
                validators = listOf(
                    RegexFilter(RegexReplaceFilter.alternatePatternFirst),
                    MaxLengthFilter(25)),
                testTag = StringLookup.get(1584)


            ),
            modifier = Modifier.padding(top = AppDimensions.sizeDp12)
        )



        // The 12 in MaxLengthFilter and the 12 formatted into lengthFormatError must change
        // together, or the message will state a different limit from the one enforced;
        // AllowedCharsFilter restricts input to the characters returned by lookup 1585.
        TextFieldHost(
            input = BaseTextField(
                name = stringResource(StringIds2.thirdFieldLabel),
                definition = viewModel.data,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                placeholder = StringLookup.get(1586),
                choices = persistentMapOf( Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.lengthFormatError, 12)),
                validators = listOf(
                    MaxLengthFilter(12),
                    AllowedCharsFilter(StringLookup.get(1585))
                ),
                leadingIcon = PaddedTransformation(),
                testTag = StringLookup.get(1587)

            ),
            modifier = Modifier.padding(top = AppDimensions.sizeDp12)
        )




        // Clicks made while disabled are ignored, but the options are still drawn. The first
        // option writes true and the second writes false, and exactly one shows as selected
        // because the two selected expressions are complements of each other.
        TextFieldHost(
            input = AdaptedField(
                name = stringResource(StringIds2.toggleTrueLabel),
              definition = viewModel.keystoreSemaphoreSnapshot,
                adapter = ContentItem.PairItem(
                    primary = RadioOption.Compact(
                        label = stringResource(StringIds2.toggleTrueLabel),
                        selected = isDark.value == true,
                        onClick = {
                            if (isEnabled.value)
                                viewModel.keystoreSemaphoreSnapshot.setValue2(value = true)
                        }
                    ),
                    secondary = RadioOption.Compact(
                        label = stringResource(StringIds2.toggleFalseLabel),
                        selected = isDark.value != true,
                        onClick = {
                            if (isEnabled.value)
                                viewModel.keystoreSemaphoreSnapshot.setValue2(false)
                        }
                    ),
                    checked = isEnabled.value
                ),
                testTag = StringLookup.get(1588)
            ),
            modifier = Modifier.padding(start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp12, end = AppDimensions.sizeDp12)
        )



    }
}

/*
 * Renders a single-field numeric entry form inside the app scaffold, driven by a
 * FixedTermViewModel. The public entry point collects the view model's Boolean UI state with
 * lifecycle awareness. It passes that flag, the navigator state, the repository value and three
 * callbacks to a private layout; the repository value is used as the field definition. The layout
 * builds the top bar, a title that depends on the screen reference's child name, one
 * number-keyboard text field with its own message per amount error code, and a submit button whose
 * enabled state follows the collected flag.
 */
package app.form5

import app.validation.AmountErrorCode
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.consent.state
import app.filter3.DashSeparatorFilter
import app.form4.FormField
import app.inputfield.BaseTextField
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import app.viewmodel10.FixedTermViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

object FormScreen {
    @Composable
    fun formScreen(
        k: FixedTermViewModel,
        modifier: Modifier = Modifier,
    ) {
        // Collecting with lifecycle awareness pauses upstream collection while the lifecycle is
        // below STARTED. Reading the resulting State here makes this composable recompose whenever
        // the flag changes.
        val enabledState = k.uiState.collectAsStateWithLifecycle()

        // Arguments up to enabled are positional, so their order must match layoutForm's
        // parameters: navigator state, onCancel, onBack, onContinue, then the repository value as
        // the FormField.
        layoutForm(
            k.navigator,
            k::onCancel,
            k::onBack,
            k::onContinue,
            k.repository,

            enabled = enabledState.readEnabled(),
            modifier,
        )
    }

    /**
     * Reads State.value during composition, which subscribes the caller to later changes of the
     * flag.
     */
    private fun State<Boolean>.readEnabled(): Boolean = value

    /**
     * Works only from plain values and callbacks and never reads the view model itself. The back
     * icon calls onCancel, while the single top-bar action calls onBack.
     */
    @Composable
    private fun layoutForm(
        k: app.consent.CacheRecord.ActionUiState,
        onCancel: () -> Unit,
        onBack: () -> Unit,
        onContinue: () -> Unit,
        field: FormField,
        enabled: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // The content lambda casts k.action to Screen.Reference, so any other action type throws
        // ClassCastException when this screen is composed.
        AppScaffold(
            modifier,
            topBar = {
                AppBars.showCenteredTitleBar(
                    k.progress,
                    navigationIcon = NavigationIcon.BackIcon(onCancel),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onBack),
                    ),
                )
            },
            content = { paddingValues ->
                val reference = k.action as Screen.Reference
                val title = reference.childName?.let {
                    // A non-null childName is passed as the format argument of the named title;
                    // when it is null, the Elvis branch uses the plain form title.
                    stringResource(StringIds2.formTitleWithName, it)
                }
                    ?: stringResource(StringIds2.formTitle)

                val inputValue = stringResource(StringIds2.inputLabel)
                val keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                )
                val overrides = persistentMapOf(
                    AmountErrorCode.REQUIRED_FIELD to stringResource(
                        StringIds2.requiredFieldError,
                        stringResource(StringIds2.inputLabel),
                    ),
                    AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.wrongFormatError),
                )
                val fields = persistentListOf(
                    BaseTextField(
                        name = inputValue,
                        definition = field,
                        keyboardOptions = keyboardOptions,
                        choices = overrides,
                        validators = listOf(DashSeparatorFilter),
                        testTag = StringLookup.a(25631),
                        action = {},
                    ),
                )
                val primaryButton =
                    TaggedItem(
                        name = stringResource(StringIds2.submitLabel),
                        testTag = StringLookup.a(25632),
                        state = if (enabled) {
                            // When enabled is true, the submit button is clickable and runs
                            // onContinue; the REQUIRED_FIELD and WRONG_FORMAT messages above still
                            // come from the text field's own overrides map.
                            ItemState.ENABLED
                        } else {
                            // A false flag leaves the button visible but disabled, so onContinue
                            // cannot be triggered until the UI state emits true.
                            ItemState.DISABLED
                        },
                        content = onContinue,
                    )

                SingleGroupList(
                    title = title,
                    items = fields,
                    primaryItem = primaryButton,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}

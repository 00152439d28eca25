/*
 * Draws an amount-entry screen for a ScheduleEditor. AmountScreen collects the editor's state flow
 * and passes the value, the editor's params and three of its callbacks to renderForm. renderForm
 * builds a scaffold with a back icon and one top-bar action. Inside it sits a list holding one
 * decimal field and a primary button, followed by a load-state overlay. The button and the overlay
 * are both driven by the same result. Edit versus new mode only changes the title and the
 * exceeds-balance message.
 */
package app.dialogs4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.format3.LocalizedNumberFormatter
import app.inputfield.DecimalField
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.planner.ScheduleEditor
import app.result.Result2
import app.strings.StringIds2
import app.ui4.SingleGroupList
import app.validation.Rule
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The result may be null before any load and is passed unchanged to both ItemState.create and the
 * overlay, so both show the same snapshot on each recomposition.
 */
@Composable
private fun renderForm(
    inputs: ScheduleEditor.Inputs,
    isEditing: Boolean,
    result: Result2?,
    onBack: () -> Unit,
    onAction: () -> Unit,
    retry: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The navigation icon calls onBack, and the only top-bar action calls onAction.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = kotlinx.collections.immutable.persistentListOf(
                    ActionSpec.DefaultOption(onClick = onAction)
                )
            )
        }
    ) { contentPadding ->

        val errorMap = kotlinx.collections.immutable.persistentMapOf(
            Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.requiredFieldError),
            Rule.AmountErrorCode.AMOUNT_TOO_LOW to stringResource(
                StringIds2.amountTooLowError,
                inputs.startMillis
            ),
            Rule.AmountErrorCode.AMOUNT_TOO_HIGH to stringResource(
                StringIds2.amountTooHighError,
                inputs.endMillis
            ),
            Rule.AmountErrorCode.EXCEEDS_BALANCE to if (isEditing)
                stringResource(StringIds2.editExceedsBalanceError)
            else
                stringResource(StringIds2.exceedsBalanceError)
        )

        // The field and its formatter both read this locale, so decimal separators are parsed and
        // shown the same way.
        val locale = LocaleLocalHolder.current

        // The list holds just this field, with a decimal keyboard and a Done key. The errorMap,
        // keyed by Rule.AmountErrorCode, is passed as its choices; the too-low and too-high
        // messages are formatted with inputs.startMillis and inputs.endMillis.
        val adaptiveLayout = persistentListOf(
            DecimalField(
                state = inputs.settings,
                locale = locale,
                options = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                definition = inputs.profile,
                name = inputs.name,
                choices = errorMap,
                tags = listOf(LocalizedNumberFormatter(LocaleLocalHolder.current)),
                action = NoOpAction
            )
        )

        // The title picks the edit or new string from isEditing, and clicking the primary button
        // calls retry.
        SingleGroupList(
            title = if (isEditing)
                stringResource(StringIds2.editFormTitle)
            else
                stringResource(StringIds2.newFormTitle),
            items = adaptiveLayout,
            primaryItem = TaggedItem(
                name = stringResource(StringIds2.actionButtonLabel),
                tag = bk_2.a(29837),
                itemState = ItemState.create(result, true),
                onClick = retry
            ),
            modifier = Modifier.padding(contentPadding),

            )

        // Its own retry handler is NoOpEventHandler, so reloading is started from the primary
        // button.
        OverlayScaffold.loadStateOverlay(
            result = result,
            onRetry = NoOpEventHandler
        )

    }

}

/**
 * Passes screen.showDetails as isEditing, dismiss as onBack, logScreenView as onAction and refresh
 * as retry.
 */
@Composable
internal fun AmountScreen(
    screen: ScheduleEditor,
    modifier: Modifier = Modifier,
) {

    val state = screen.state.collectAsStateWithLifecycle()
    // Reading the value here makes this composable recompose on every emission, while collection
    // pauses when the lifecycle drops below STARTED.
    val result = state.value

    // isShowDetails selects edit mode. dismiss handles back, logScreenView the top bar action,
    // refresh the button.
    renderForm(
        screen.params,
        screen.showDetails,
        result, screen::dismiss, screen::logScreenView, screen::refresh, modifier = modifier
    )
}

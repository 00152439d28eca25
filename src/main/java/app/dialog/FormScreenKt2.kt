/*
 * Builds a form screen from an OptionViewModel. FormScreen collects the view model's selected flow
 * and passes its Boolean value, along with the item, subtitle, repository and three callbacks,
 * into FormContent. FormContent draws a scaffold with a title bar, then a SingleGroupList holding
 * a text field, an expandable field and a primary button. The text field's input mask and regex
 * pattern depend on which validator types appear in the repository's filter list. The button is
 * enabled only while the collected flag is true.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.filter3.MaxLengthFilter
import app.filter3.RegexFilter
import app.filter3.TextFilter
import app.finance.IntPair
import app.format4.PhoneMaskTransformation
import app.inputfield.BaseField
import app.inputfield.BaseTextField
import app.inputfield.ExpandableField
import app.list3.showCenteredTitleBar
import app.patterns.InputPatterns
import app.session.OptionViewModel
import app.settings4.CompositeFilter
import app.strings.IntResIds
import app.strings.StringIds2
import app.strings.StringLookup
import app.text.StringTrimmer
import app.ui4.SingleGroupList
import app.validation.IdNumberValidator
import app.validation.ModElevenValidator
import app.validation.Rule
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Form screen body: a titled `SingleGroupList` with one text field, one expandable field
 * and a confirm button.
 */
@Composable
fun FormScreen(
	viewModel: OptionViewModel,
	modifier: Modifier = Modifier,
) {
	// collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
	// its value here makes FormScreen recompose whenever the flag changes.
	val selectedState = viewModel.selectedFlow.collectAsStateWithLifecycle()

	// openPicker is passed as onModalOpen, which FormContent binds to the back navigation icon.
	// onDismiss is bound to the single top-bar action.
	FormContent(
		item = viewModel.item,
		availableCountry = viewModel.subtitle,
		filter = viewModel.repository,
		isModalDisplayed = readBooleanState(selectedState),
		onModalOpen = viewModel::openPicker,
		onModalDismiss = viewModel::onDismiss,
		onConfirm = viewModel::onConfirm,
		modifier = modifier,
	)
}

/**
 * Extract the Boolean selection state from a state-flow snapshot.
 */
private fun readBooleanState(
	stateFlow: State<Boolean>,
): Boolean = stateFlow.value

/**
 * expanded defaults to false and FormScreen never passes it, so the expandable field always starts
 * collapsed when shown from this screen.
 */
@Composable
private fun FormContent(
	item: IntPair?,
	availableCountry: String?,
	filter: CompositeFilter,
	isModalDisplayed: Boolean,
	onModalOpen: () -> Unit,
	onModalDismiss: () -> Unit,
	onConfirm: () -> Unit,
	modifier: Modifier = Modifier,
	expanded: Boolean = false,
) {
	// The padding that the scaffold hands to its content is applied to the list.
	AppScaffold(
		modifier = modifier,
		topBar = {
			showCenteredTitleBar(
				item,
				navigationIcon = NavigationIcon.Back(onModalOpen),
				actions = persistentListOf(ActionSpec.DefaultOption(onModalDismiss)),
			)
		},
		content = { padding ->
			// The header names the current value when there is one
			val header = if (!availableCountry.isNullOrEmpty()) {
				// isNullOrEmpty smart-casts availableCountry to a non-null String in this branch.
				// Both null and "" fall through to the base header.
				stringResource(StringIds2.HEADER_WITH_TITLE, availableCountry)
			} else {
				stringResource(StringIds2.HEADER_BASE)
			}

			val fields: PersistentList<BaseField> = persistentListOf(
				BaseTextField(
					name = stringResource(StringIds2.PROMPT_COUNTRY),
					definition = filter.filter,
					keyboardOptions = KeyboardOptions.Default.copy(
						capitalization = KeyboardCapitalization.Words,
					),
					leadingIcon = if (filter.filter.filters.firstOrNull { it is IdNumberValidator } != null) {
						// The mask is added only when some filter is an IdNumberValidator. For
						// example, filters [ModElevenValidator] get no mask here but still get the
						// strict pattern below.
						PhoneMaskTransformation()
					} else {
						null
					},
					tags = listOf(
						StringTrimmer(),
					),
					validators = listOfNotNull<TextFilter>(
						MaxLengthFilter(integerResource(IntResIds.maxInputLength)),
						// Fields checked by an ID-number or mod-eleven rule get the stricter pattern
						RegexFilter(
							if (filter.filter.filters.firstOrNull { it is IdNumberValidator || it is ModElevenValidator } != null) {
								// Either validator type selects the strict pattern. Any other
								// filter list, including an empty one, uses the default pattern.
								InputPatterns.strictPattern()
							} else {
								InputPatterns.defaultPattern()
							}
						),
					),
					choices = formValidationRules(stringResource(StringIds2.PROMPT_COUNTRY)),
					testTag = StringLookup.get(6962),
					focusAction = { NoOpLambdaA() },
				),
				ExpandableField(
					expanded = expanded,
					name = stringResource(StringIds2.PLACEHOLDER_WITH_TITLE),
					action = NoOpLambdaB,
					definition = filter.toggle,
					testTag = StringLookup.get(6963),
				),
			)

			SingleGroupList(
				title = header,
				items = fields,
				primaryItem = TaggedItem(
					text = stringResource(StringIds2.ACTION_LABEL),
					testTag = StringLookup.get(6964),
					state = if (isModalDisplayed) ItemState.ENABLED else ItemState.DISABLED,
					onClick = onConfirm,
				),
				modifier = Modifier.padding(padding),
			)
		},
	)
}

@Composable
private fun formValidationRules(fieldName: String): PersistentMap<Rule.AmountErrorCode, String> =
	persistentMapOf(
		Rule.AmountErrorCode.REQUIRED_FIELD to stringResource(StringIds2.MESSAGE_REQUIRED, fieldName),
		Rule.AmountErrorCode.WRONG_FORMAT to stringResource(StringIds2.MESSAGE_WRONG_FORMAT, fieldName),
	)

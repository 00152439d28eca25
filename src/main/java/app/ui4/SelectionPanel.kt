/*
 * Renders a scrollable single-choice panel bound to a FormField: a title, then a radio or chip
 * list built from value/label pairs, then a full-width action button. The field's error and
 * placeholder flows are collected as Compose state to choose the list's label and whether it is
 * bold. Picking an option stores the value in remembered state, pushes it to the field through
 * setValue2 and marks the field busy. Only ContentKind A1 and A3 are supported, and any other kind
 * throws.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.form4.FormField
import app.icons.SpacerSizes
import app.layout2.ResponsiveContainer
import app.strings.StringDecoder
import app.strings.StringIds3
import app.ui.form.ContentItem
import app.ui.form.ContentKind
import app.ui.form.RadioOption
import app.ui.form.RenderContentItem
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableList

object SelectionPanel {
	@Composable
	fun ScrollableSelectionPanel(
		title: String,
		button: TaggedItem,
		field: FormField,
		items: ImmutableList<Pair<Any, String>>,
		modifier: Modifier = Modifier,
		itemModifier: Modifier = Modifier,
		contentKind: ContentKind = ContentKind.A1,
		defaultTitle: String = stringResource(StringIds3.defaultTitle),
	) {
		// Collecting both flows ties this composable to them, so a new error or placeholder
		// recomposes the panel with the updated label and styling.
		val errorState = field.error.collectAsState()
		val titleState = field.placeholder.collectAsState()
		val errorCode = readUiState(errorState)
		val titleText = readText(titleState)
		val finalTitle = titleText ?: defaultTitle
		// The label is bold when the field supplies its own placeholder or reports an error; for
		// example, a null placeholder and a null error give the default title in normal weight.
		val showBold = titleText != null || errorCode != null
		ResponsiveContainer(modifier = modifier.fillMaxSize()) {
			Column(
				modifier = Modifier
					.verticalScroll(rememberScrollState())
					.padding(horizontal = AppDimensions.sizeDp12, vertical = 0.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				SpacerSizes.spacer1()
				TextBlock(
					modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12, vertical = 0.dp),
					text = title,
				)
				SpacerSizes.spacer2()
				// With no pairs, nothing after the title is drawn, including the action button,
				// because return@Column leaves the whole outer column body.
				if (items.isEmpty()) {
					return@Column
				}
				Column(
					modifier = Modifier.padding(bottom = AppDimensions.sizeDp24),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
				) {
					// remember seeds the selection once from the field and keeps it across
					// recompositions, so later changes to the field's value made elsewhere do not
					// reset it.
					val value = remember { mutableStateOf(field.currentValue()) }
					val item: ContentItem = when (contentKind) {
						ContentKind.A1 -> {
							val actualModifier = itemModifier.padding(start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp12)
							// An option is selected when its key equals the remembered value; a
							// click sets that value, forwards it to the field and flags the field
							// busy, and the state write recomposes the list with the new selection
							// shown.
							val options = items.mapTo(ArrayList()) { pair ->
								RadioOption.Compact(
									label = pair.second,
									selected = pair.first == value.value,
									onClick = {
										value.value = pair.first
										field.setValue2(value.value)
										field.setBusy(true)
									},
								)
							}
							ContentItem.TextListItem(options, StringDecoder.decode(7682), bold = showBold, label = finalTitle)
						}
						ContentKind.A3 -> {
							val options = items.mapTo(ArrayList()) { pair ->
								RadioOption.Standard(
									label = pair.second,
									selected = pair.first == value.value,
									onClick = {
										value.value = pair.first
										field.setValue2(value.value)
										field.setBusy(true)
									},
								)
							}
							ContentItem.ChipListItem(options, StringDecoder.decode(7680), hint = finalTitle)
						}
						else -> throw IllegalArgumentException(StringDecoder.decode(7681))
					}
					// Only A1 lists get the extra start and top inset, while A3 chips use
					// itemModifier as passed.
					val actualModifier = (contentKind == ContentKind.A1)
						.let { isA1 ->
							if (isA1) {
								itemModifier
									.padding(start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp12)
							} else {
								itemModifier
							}
						}
					RenderContentItem(item = item, modifier = actualModifier)
				}
				val buttonModifier = button.toModifier()
					.padding(bottom = AppDimensions.sizeDp32)
				ActionButtons.ActionButton(
					item = button,
					modifier = buttonModifier,
					size = WindowSizeClass.LargeFullWidth,
				)
			}
		}
	}

	/**
	 * Reading value during composition subscribes the caller to later changes of this state.
	 */
	private fun readUiState(state: State<Rule.AmountErrorCode?>): Rule.AmountErrorCode? {
		return state.value
	}

	/**
	 * Placeholder values must be a String or null, because the cast throws ClassCastException for
	 * any other type.
	 */
	private fun readText(state: State<Any?>): String? {
		return state.value as String?
	}
}

/*
 * Shows a screen for picking one value from a map of keys to labels. ContentRoute reads the view
 * model's config, whose value it treats as a Screen.Notice, and collects an enabled flag from its
 * state with lifecycle awareness, then hands both to ContentScreen. ContentScreen draws a scaffold
 * with one button field and a primary item. Tapping the field opens a dialog through a shared
 * dialog state, and the key picked in that dialog's list is written back into the same field with
 * updateValue.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.strings.StringIds2
import app.strings.StringLookup
import app.consent.Screen
import app.finance.IntPair
import app.form4.MapChoiceField
import app.form4.updateValue
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.button.ItemState
import app.button.TaggedItem
import app.inputfield.ButtonField
import app.ui4.SingleGroupList
import app.ui8.DetailViewModel2
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import app.dialog6.rememberDialogState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap

@Composable
internal fun ContentScreen(
    subtitle: String,
    primaryText: String,
    pair: IntPair?,
    field: MapChoiceField,
    valueLabels: Map<String, String>,
    enabled: Boolean,
    onPrimaryClick: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
)
{
	// This one remembered state links the two halves of the screen: the button field's click
	// activates it, and the ResponsiveDialog below is driven by it.
	val dialogFocus = rememberDialogState()

	// The top bar shows the pair as its progress, and its only action calls onBack.
	AppScaffold(
		modifier = modifier,
		topBar =
			{
				AppBars.showCenteredTitleBar(
					progress = pair,
					actions = persistentListOf(ActionSpec.DefaultOption(onBack)),
				)
			})
	{ values ->

		SingleGroupList(
			title = subtitle,
			items = persistentListOf(
				ButtonField(
					name = primaryText,
					definition = field,
					placeholder = primaryText,
					testTag = StringLookup.a(11478),
					onClick = { dialogFocus.activate() },
				),
			),
			primaryItem = TaggedItem(
				label = stringResource(StringIds2.FA),
				tag = StringLookup.a(11479),
				onClick = onPrimaryClick,
				itemState = if(enabled) ItemState.ENABLED
				else ItemState.DISABLED,
			),
			modifier = Modifier.padding(values)
		)
	}

	// Heading and options are drawn by the dialog body itself
	ResponsiveDialog(
		state = dialogFocus,
		header = {})
	{
		val dialogState = this
		// The dialog's content lambda runs with the dialog scope as receiver, and HeadingText and
		// SingleChoiceLazyList are called on that scope.
		dialogState.HeadingText(
			text = primaryText,
		)
		// Options map keys to display labels. Confirming passes the chosen key, not its label, to
		// the field.
		dialogState.SingleChoiceLazyList(
			options = valueLabels.toImmutableMap(),
			onSelect = { key -> field.updateValue(key) },
		)
	}
}

@Composable
internal fun ContentRoute(viewModel: DetailViewModel2, modifier: Modifier)
{
	// The flag is collected with lifecycle awareness, so each new emission recomposes the screen
	// and enables or disables the primary item.
	val state = viewModel
		.state
		.collectAsStateWithLifecycle()

	// config.value must hold a Screen.Notice here, because subtitle, text and valueLabels are each
	// read through a cast to that type. The field passed in is the view model's repository, so the
	// dialog's selection updates it directly.
	ContentScreen(
		subtitle = (viewModel.config.value as Screen.Notice).subtitle,

		primaryText = (viewModel.config.value as Screen.Notice).text,

		pair = viewModel.config.title,

		field = viewModel.repository,

		valueLabels = (viewModel.config.value as Screen.Notice).valueLabels,

		enabled = state.value,

		onPrimaryClick = viewModel::open,
		onBack = viewModel::onAction,

		modifier = modifier,
	)
}

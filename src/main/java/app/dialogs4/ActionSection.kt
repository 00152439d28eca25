/*
 * Shows a confirmation screen for a ConfirmDialogModel. ActionSection passes the model's enabled
 * flag and its confirm method to ActionContent, which picks the title and lays out a scrollable
 * detail screen with one bottom button.
 */
package app.dialogs4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.planner.ConfirmDialogModel
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import app.strings.bk_2

@Composable
internal fun ActionSection(
	model: ConfirmDialogModel,
	modifier: Modifier = Modifier
) {
	ActionContent(model.enabled, model::confirm, modifier)
}

@Composable
private fun ActionContent(
	enabled: Boolean,
	onClick: () -> Unit,
	modifier: Modifier = Modifier
) {
	// The enabled flag only changes the title text; the bottom button gets the same confirm
	// callback either way.
	val title = if (enabled) stringResource(StringIds2.actionTitleEnabled) else stringResource(StringIds2.actionTitleDisabled)
	val bottomButton = TaggedItem(
		stringResource(StringIds2.actionButton),
		bk_2.a(26003),
		onClick = onClick
	)
	// The scaffold's content padding is applied to the detail screen so its content sits inside
	// the area the scaffold leaves free.
	AppScaffold(
		modifier = modifier
	) { padding ->
		ScrollableDetailScreen(
			title,
			bottomButton,
			true,
			Modifier.padding(padding),
			option = Option.Numbered(Icons.actionIcon)
		)
	}
}

/*
 * Renders a settings confirmation screen whose texts depend on one flag. The dialog-state entry
 * forwards the flag and four callbacks to a private drawer, and the plain-value entry does the
 * same with caller values. In the drawer, the back icon dismisses, the top-bar action confirms and
 * the primary button cancels. A skip button appears only when flag is true.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.AppBars
import polling.ChannelStore as PollingDialogState
import app.strings.StringIds2
import app.strings.StringLookup
import app.button.TaggedItem
import app.ui4.MediaComposables
import kotlinx.collections.immutable.persistentListOf

@Composable
fun showSettingsScreen(
	dialog: PollingDialogState,
	modifier : Modifier = Modifier
) {
	// The callbacks are bound member references, so each press calls straight into the dialog
	// object.
	drawSettingsDialog(
		flag=dialog.flag,
		onDismiss=dialog::onDismiss,
		onConfirm=dialog::onConfirm,
		onCancel=dialog::onCancel,
		onSkip=dialog::onSkip,
		modifier=modifier
	)
}

/**
 * When flag is true, the Enabled variant of every text is used and the skip action is added. When
 * it is false, the Disabled variants are used and action is null, so no secondary button is shown.
 */
@Composable
private fun drawSettingsDialog(
	flag: Boolean,
	onDismiss: () -> Unit,
	onConfirm: () -> Unit,
	onCancel: () -> Unit,
	onSkip: () -> Unit,
	modifier : Modifier = Modifier
) {
	// title receives the settings text resource and ambient the settings title resource, so
	// ambient is the heading and title is the body. The footnote is that same text with every
	// occurrence of lookup entry 23703 replaced by entry 23704, so it equals the body when 23703
	// does not occur.
	AppScaffold(
		modifier=modifier,
		topBar={
			AppBars.showTopAppBar(
				navigationIcon=NavigationIcon.BackIcon(
					onDismiss,
				),
				actions=persistentListOf(
					ActionSpec.DefaultOption(
						onClick=onConfirm,
					),
				),
			)
		},
		content={ padding ->
			val title=if(flag) stringResource(StringIds2.settingsTextEnabled)
				else stringResource(StringIds2.settingsTextDisabled)
			val ambient =if(flag) stringResource(StringIds2.settingsTitleEnabled)
				else stringResource(StringIds2.settingsTitleDisabled)
			val message=title.replace(
				oldValue=StringLookup.get(23703),
				newValue=StringLookup.get(23704),
			)

			MediaComposables.ScrollableDetailScreen(
				heading=ambient,
				modifier=Modifier.padding(padding),
				primary=TaggedItem(
					name=stringResource(StringIds2.settingsCancelAction),
					content=onCancel,
				),
				body=title,
				footnote=message,
				centered=false,
				action=if(flag) TaggedItem(
					name=stringResource(StringIds2.settingsSkipAction),
					content=onSkip,
				) else null,
			)
		},
	)
}

@Composable
fun showSettingsDialog(
	flag : Boolean,
	onDismiss : () -> Unit,
	onConfirm : () -> Unit,
	onCancel : () -> Unit,
	onSkip : () -> Unit,
	modifier : Modifier = Modifier
) {
	// Delegates unchanged to the drawer used by showSettingsScreen.
	drawSettingsDialog(
		flag=flag,
		onDismiss=onDismiss,
		onConfirm=onConfirm,
		onCancel=onCancel,
		onSkip=onSkip,
		modifier=modifier
	)
}

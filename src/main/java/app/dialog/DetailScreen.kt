/*
 * Shows a full page for choosing among an EnumSetting's options. DetailScreen takes item, title
 * and repository from DownloadViewModel and wraps its openPicker, onClear and onConfirm calls in
 * lambdas. It hands these to the stateless DetailContent, which draws a centred title bar with
 * back and default-option actions above a scrollable selection panel.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.finance.IntPair
import app.form4.EnumSetting
import app.list3.AppBars
import app.session.DownloadViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SelectionPanel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Full page presenting the options of an [EnumSetting] with a confirm button.
 * The header includes the subtitle when one is present.
 */
@Composable
fun DetailScreen(
    viewModel: DownloadViewModel,
    modifier: Modifier = Modifier,
) {
    // The view model's properties are read here and passed down as plain values, so DetailContent
    // never touches the view model; the back arrow is routed to openPicker.
    DetailContent(
        item = viewModel.item,
        subtitle = viewModel.title,
        onBack = { viewModel.openPicker() },
        onClear = { viewModel.onClear() },
        onConfirm = { viewModel.onConfirm() },
        setting = viewModel.repository,
        modifier = modifier,
    )
}

/**
 * The item becomes the bar title, and the setting is both the panel's field and the source of its
 * rows, with its options copied into an immutable list.
 */
@Composable
private fun DetailContent(
    item: IntPair?,
    subtitle: String?,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onConfirm: () -> Unit,
    setting: EnumSetting,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                item,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onClear)),
            )
        }
    ) { innerPadding ->
        SelectionPanel.ScrollableSelectionPanel(
            title = if (subtitle.isNullOrEmpty()) {
                // isNullOrEmpty treats null and "" alike, so a subtitle of "" gets the default
                // header rather than the format string with an empty insertion.
                stringResource(StringIds2.defaultDetailHeader)
            } else {
                stringResource(StringIds2.detailHeaderFormat, subtitle)
            },
            button = TaggedItem(
                label = stringResource(StringIds2.confirmLabel),
                testTag = StringLookup.get(27551),
                onClick = onConfirm,
            ),
            field = setting,
            items = setting.options.toList().toImmutableList(),
            modifier = Modifier.padding(innerPadding),
        )
    }
}

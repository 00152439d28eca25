/*
 * Shows a back-navigable detail screen with a top-bar option, a heading, body text and one primary
 * button. The public route binds each of its three callbacks to a method reference on a
 * LocationErrorModel. The private content composable only lays these callbacks out inside an
 * AppScaffold.
 */
package app.form3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.location.ui.LocationErrorModel
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds no state of its own; every user action is forwarded to the caller through the three
 * lambdas.
 */
@Composable
private fun NoticeContent(
    onCancel: () -> Unit,
    onClearResult: () -> Unit,
    onRequestSettings: () -> Unit,
    modifier:  Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,

        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onCancel),
                actions = persistentListOf(ActionSpec.DefaultOption(onClearResult))
            )
        },

        content = { padding ->
            ScrollableDetailScreen(
                heading = StringLookup.a(33605),
                primary = TaggedItem(StringLookup.a(33604), onClick = onRequestSettings),
                centered = false,
                body = StringLookup.a(33606),
                modifier  = Modifier.padding(padding),
            )
        },
    )
}

/**
 * Entry point that wires controller methods to the content; the modifier is passed through
 * unchanged.
 */
@Composable
fun NoticeRoute(
    controller: LocationErrorModel,
    modifier: Modifier = Modifier,
) {
    NoticeContent(
        onCancel = controller::cancel,
        onClearResult = controller::clearResult,
        onRequestSettings = controller::requestSettings,
        modifier = modifier,
    )
}

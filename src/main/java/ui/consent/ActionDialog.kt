/*
 * Builds a consent screen from the view model's current step content and shows it as a scaffold
 * with a top bar and a detail body. ContactlessScreen reads the texts, fills any missing one with
 * a looked-up fallback and binds two tagged buttons to view model handlers, while showActionDialog
 * only lays out what it is given.
 */
package ui.consent

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import detail.DetailContent
import kotlinx.collections.immutable.persistentListOf
import app.strings.StringLookup
import app.list3.showTopAppBar
import biometric.consent.ui.ConfirmConsentViewModel

@Composable
fun ContactlessScreen(
    modifier: Modifier,
    viewModel: ConfirmConsentViewModel
) {
    // The content may be null, and then every text below falls back.
    val state = viewModel.step.bundle.content

    // A single fallback serves all four texts, so a null state shows this same string as title,
    // body and both labels.
    val fallbackText = StringLookup.lookup(39713)

    val title = state?.headline ?: fallbackText
    val message = state?.bodyText ?: fallbackText
    val confirmText = state?.primaryLabel ?: fallbackText
    val backText = state?.secondaryLabel ?: fallbackText

    val confirm = TaggedItem(
        title = confirmText,
        testTag = StringLookup.lookup(39714),
        onClick = viewModel::onConfirm
    )
    // The cancel button calls onCancel, while the top bar action gets onDecline.
    val cancel = TaggedItem(
        title = backText,
        testTag = StringLookup.lookup(39715),
        onClick = viewModel::onCancel
    )

    showActionDialog(
        modifier = modifier,
        title = title,
        message = message,
        confirm = confirm,
        cancel = cancel,
        onConfirm = viewModel::onConfirm,
        onDecline = viewModel::onDecline
    )
}

@Composable
private fun showActionDialog(
    modifier: Modifier,
    title: String,
    message: String,
    confirm: TaggedItem,
    cancel: TaggedItem,
    onConfirm: () -> Unit,
    onDecline: () -> Unit
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onConfirm),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onDecline
                    )
                )
            )
        },
        content = { innerPadding ->
            DetailContent(
                title = title,
                message = message,
                primaryAction = confirm,
                secondaryAction = cancel,
                dimBackground = true,
                icon = false,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}

/*
 * Shows a detail screen whose bullet list depends on the controller's config. The route passes a
 * LocationSummaryController's config and three bound methods into a private content composable.
 * That composable builds a heading, a tagged primary button and bullets inside an AppScaffold. The
 * bullet texts come from buildLabels, chosen by whether config.existingCounterAccount is
 * non-empty.
 */
package app.form3

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.state
import app.list3.showTopAppBar
import app.location.ui.LocationSummaryController
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The back icon calls onCancel, the top-bar option calls onSubmitResult, and the primary button
 * calls onRetry.
 */
@Composable
private fun PermissionContent(config: app.consent.Screen.AmountRangeStep, onCancel: () -> Unit, onSubmitResult: () -> Unit, onRetry: () -> Unit, modifier:  Modifier = Modifier) {
    AppScaffold(
        modifier = modifier,

        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onCancel),

                actions = persistentListOf(
                    ActionSpec.DefaultOption(onSubmitResult)
                )
            )
        },
        content = { padding ->
            val context = LocalContext.current
            val body = stringResource(StringIds2.Js)
            val actionLabels: ImmutableList<String> = buildLabels(config.existingCounterAccount.isNotEmpty(), context)

            ScrollableDetailScreen(
                heading = body,
                primary = TaggedItem(text = stringResource(StringIds2.pX), tag = StringLookup.a(23455), onClick = onRetry),
                centered = false,
                bullets = actionLabels,
                modifier = Modifier.padding(padding)
            )

        },
    )
}

/**
 * Passes controller.config and three bound controller methods down; the modifier is forwarded
 * unchanged.
 */
@Composable
fun PermissionRoute(
    controller: LocationSummaryController,
    modifier: Modifier = Modifier,
) {
    PermissionContent(
        onRetry = controller::retry,
        onSubmitResult = controller::submitResult,
        onCancel = controller::cancel,
        modifier = modifier,
        config = controller.config,
    )
}

/**
 * This is a plain function, so it reads strings through context.resources instead of
 * stringResource, which can only be called from composition; the caller supplies
 * LocalContext.current.
 */
private fun buildLabels(hasAccounts: Boolean, context: Context): ImmutableList<String> =
    if (hasAccounts) {
        // A non-empty existingCounterAccount yields three bullets, and StringIds2.Ap closes both
        // lists.
        persistentListOf(
            context.resources.getString(StringIds2.gg),
            context.resources.getString(StringIds2.aP),
            context.resources.getString(StringIds2.Ap)
        )
    } else {
        // The empty case yields two bullets: a different opening entry, then the same closing
        // entry.
        persistentListOf(
            context.resources.getString(StringIds2.sS),
            context.resources.getString(StringIds2.Ap)
        )
    }

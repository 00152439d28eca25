/*
 * Draws a requirement screen fed by an OfflineViewModel. layout collects the view model's
 * actionState as lifecycle-aware state and reads uiState directly. It passes both, with view model
 * method references as callbacks, to renderBody. renderBody builds a scaffold with a centred top
 * bar and an item list, then emits the error overlay after it. renderViewModelScreen only forwards
 * to layout.
 */
package app.preview5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.CacheRecord
import app.consent.Screen
import app.error.OverlayScaffold
import app.list3.AppBars
import app.strings.StringIds2
import app.ui4.ItemList
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ui.connectivity.OfflineViewModel

/**
 * Screen listing the product's requirements under a centred top bar, with an
 * error overlay drawn over the body.
 */
internal object ContentScreen {

    /**
     * Renders the [AppScaffold] with the requirement list and, on top of it,
     * the error overlay for [content].
     */
    @Composable
    private fun renderBody(
        state: CacheRecord.ActionUiState,
        content: app.result.Result2?,
        onRetry: () -> Unit,
        onProductClick: () -> Unit,
        onBack: () -> Unit,
        onErrorUi: (model3.AccountEvent.ErrorEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The caller's modifier goes on the scaffold. The list below starts from a fresh Modifier
        // and applies the scaffold's padding, so it sits clear of the top bar.
        AppScaffold(
            modifier = modifier,
            topBar = {
                // Back icon leading, the product action trailing.
                AppBars.showCenteredTitleBar(
                    progress = state.progress,
                    navigationIcon = NavigationIcon.BackIcon(onBack),
                    actions = persistentListOf(
                        ActionSpec.DefaultOption(onClick = onProductClick),
                    ),
                )
            },
        ) { padding ->
            val description = stringResource(StringIds2.itemListTitle)
            // The cast requires state.product to be a Screen.Product, or it throws
            // ClassCastException. Null requirements become an empty list, so the list still
            // renders with its title and retry action.
            ItemList(
                title = description,
                items = (state.product as Screen.Product).requirements?.toImmutableList()
                    ?: persistentListOf(),
                action = TaggedItem(
                    text = stringResource(StringIds2.retryActionTitle),
                    tag = bk_2.a(23614),
                    onClick = onRetry,
                ),
                modifier = Modifier
                    .padding(padding)
                    .semantics { // Main container
                        // Marks the list as a traversal group, so accessibility services read its
                        // children together before moving to sibling content.
                        isTraversalGroup = true
                        // Among siblings, lower traversal indices are visited first. Zero is the
                        // default value, so the list keeps its natural order relative to unindexed
                        // siblings.
                        traversalIndex = 0f
                    },
            )
        }
        // Error overlay drawn over the scaffold.
        OverlayScaffold.loadStateOverlay(
            result = content,
            onRetry = onErrorUi,
        )
    }

    /**
     * This is the public entry point. It binds renderBody to a view model instead of separate
     * state and callbacks.
     */
    @Composable
    fun layout(
        viewModel: OfflineViewModel,
        modifier: Modifier = Modifier,
    ) {
        // The by delegate recomposes this function on each new actionState value. Collection
        // pauses while the lifecycle is below STARTED.
        val content by viewModel.actionState.collectAsStateWithLifecycle()
        // uiState is read as a plain property on each composition. The list's retry goes to
        // refresh, the top-bar action to openChannel, back to openDetails, and the overlay's retry
        // to onDismissible.
        renderBody(
            state = viewModel.uiState,
            content = content,
            onRetry = viewModel::refresh,
            onProductClick = viewModel::openChannel,
            onBack = viewModel::openDetails,
            onErrorUi = viewModel::onDismissible,
            modifier = modifier,
        )
    }
}

/** [ContentScreen.layout], under the name that its callers use. */
@Composable
fun renderViewModelScreen(
    viewModel: OfflineViewModel,
    modifier: Modifier = Modifier,
) = ContentScreen.layout(viewModel = viewModel, modifier = modifier)

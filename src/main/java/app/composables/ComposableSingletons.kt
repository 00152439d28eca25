package app.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.list3.ShowTopAppBar
import kotlinx.collections.immutable.persistentListOf

@Suppress("UNUSED")
object ComposableSingletons {
    /**
     * Each lambda is held in a val, so every caller gets the same shared instance rather than a
     * new one.
     */
    val emptyContent: @Composable () -> Unit = {}
    val emptyTopBar: @Composable () -> Unit = {}
    val emptyBottomBar: @Composable () -> Unit = {}
    val emptyPaddingBody: @Composable (PaddingValues) -> Unit = {}

    /** Scaffold with only an empty body. */
    val scaffoldDefault: @Composable () -> Unit = { AppScaffold(content = emptyPaddingBody) }

    /** Top bar with a back navigation icon only. */
    val dialogPlaceholder: @Composable () -> Unit = { ShowTopAppBar(navigationIcon = NavigationIcon.BackIcon({}),) }
    /**
     * The body ignores the PaddingValues it receives, so nothing is drawn inside the scaffold; it
     * behaves the same as emptyPaddingBody.
     */
    val emptyPaddingTop: @Composable (PaddingValues) -> Unit = {}

    /** Scaffold with a top bar showing a back navigation icon. */
    val scaffoldWithTopBar: @Composable () -> Unit = {
        AppScaffold(topBar = dialogPlaceholder, content = emptyPaddingTop)
    }
    /**
     * Top bar with one default action and no navigation icon. The action list is immutable, so it
     * cannot change after creation.
     */
    val persistentListDialog: @Composable () -> Unit = {
        ShowTopAppBar(actions = persistentListOf(ActionSpec.DefaultOption()))
    }
    val emptyPaddingSlot: @Composable (PaddingValues) -> Unit = {}

    /** Scaffold with a top bar showing a single action. */
    val scaffoldWithBottomBar: @Composable () -> Unit = {
        AppScaffold(topBar = persistentListDialog, content = emptyPaddingSlot)
    }

    /** Top bar with a back navigation icon and a single action. */
    val dialogWithEmptyLambda: @Composable () -> Unit = {
        ShowTopAppBar(
            navigationIcon = NavigationIcon.BackIcon(onClick = {}),
            actions = persistentListOf(ActionSpec.DefaultOption())
        )
    }
    val emptyPaddingBottom: @Composable (PaddingValues) -> Unit = {}

    /** Scaffold with a top bar showing a back navigation icon and a single action. */
    val scaffoldWithPadding: @Composable () -> Unit = {
        AppScaffold(
            topBar = dialogWithEmptyLambda,
            content = emptyPaddingBottom
        )
    }
}

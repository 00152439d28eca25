/*
 * Shows a screen driven by AvatarViewModel. ShowScreen collects the view model's state in a
 * lifecycle-aware way, casts it to Result2 and passes it, with the view model's callbacks, into
 * buildScaffold. buildScaffold lays out a scaffold with a collapsing top bar and gives the result
 * to OverlayBox. OverlayBox's content lambda reads the loaded value as a NamedList of groups. A
 * remembered index picks one group: its items fill ItemListScreen, its optional link becomes a
 * header row, and tabs appear only when there are several groups.
 */
package app.ui.pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.button.LazyTaggedList
import app.button.TaggedItem

import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon

import app.error.OverlayBox

import app.list3.AppBars

import app.oauth.NamedList
import app.oauth.ProviderConfig

import app.result.Result2

import app.strings.StringIds2
import app.strings.StringLookup

import app.ui4.ItemListScreen

import ui.viewmodel.AvatarViewModel

import model3.AccountEvent

import java.net.URI

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

abstract class PageScreen {
    companion object {
        /**
         * The arguments are positional, so their order must match buildScaffold's parameters. The
         * bound references all call into the same viewModel.
         */
        @Composable
        fun ShowScreen(
            viewModel: AvatarViewModel,
            modifier: Modifier = Modifier,
        ) = buildScaffold(
            unwrapState(viewModel.state.collectAsStateWithLifecycle()),
            viewModel::openEditor,
            viewModel::saveAvatar,
            viewModel::onAvatarUriChanged,
            viewModel::onItemSelected,
            viewModel::onAction,
            modifier,
        )

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        private fun buildScaffold(
            result: Result2,
            openEditor: () -> Unit,
            saveAvatar: () -> Unit,
            onAvatarUriChanged: (URI) -> Unit,
            onItemSelected: (ProviderConfig) -> Unit,
            onAction: (AccountEvent.ErrorEvent) -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // The bar collapses as content scrolls up and expands again only when content returns
            // to the top. The nestedScroll modifier below feeds content scroll events into this
            // behavior; without it the bar never collapses.
            val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

            AppScaffold(
                modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = {
                    AppBars.showMediumTitleBar(
                        title = if (result.isLoading) stringResource(StringIds2.screenTitle) else StringLookup.decode(43857),
                        navigationIcon = NavigationIcon.BackIcon(openEditor),
                        actions = persistentListOf(
                            ActionSpec.DefaultOption(saveAvatar),
                        ),
                        scrollBehavior = scrollBehavior,
                    )
                },
                content = { values: PaddingValues ->
                    OverlayBox.boxOverlay(result = result, modifier = Modifier.padding(values), onAction) { value -> with(value as NamedList) {
                        // Holds the selected group index, starting at 0. It survives recomposition
                        // because it is remembered.
                        val state = remember { mutableIntStateOf(0) }
                        val list = this.items[state.intValue].items.toImmutableList()
                        val uri = items[state.intValue].link
                        // A header row exists only when the current group has a link. Tapping it
                        // sends that URI to onAvatarUriChanged.
                        val uriItem = if (uri == null) {
                            null
                        } else {
                            TaggedItem(
                                stringResource(StringIds2.linkLabel),
                            ) { onAvatarUriChanged(uri) }
                        }
                        // Tabs are only shown when there is more than one group
                        val tabs = if (items.size > 1) {
                            // Pairs each group's index with its label, so three groups give
                            // indices 0, 1 and 2. That index is what onTabSelected later receives.
                            this.items.mapIndexed { index, item -> index to LazyTaggedList.Entry.TextItem(item.label) }.toImmutableList()
                        } else {
                            null
                        }

                        ItemListScreen(
                            items = list,
                            onItemSelected = onItemSelected,
                            tabs = tabs,
                            selectedTab = state.intValue,
                            onTabSelected = { index -> state.intValue = index },
                            headerItem = uriItem,
                        )
                    } }
                },
            )
        }

        /**
         * The cast is unchecked, so a null or non-Result2 state value fails at runtime.
         */
        private fun unwrapState(state: State<Any?>): Result2 = state.value as Result2
    }
}

/*
 * Builds a settings-style screen from an EventViewModel. The public composable reads the view
 * model's state, progress and item binding, then passes them with method-reference callbacks to a
 * private stateless renderer. The renderer fills a scaffold with a centered title bar and a list
 * body. The body's sections come from the binding: fixed rows first, then groups that depend on
 * the binding variant, and each row appears only when its value is non-null. A load-state overlay
 * gets the same result that drives the tagged item.
 */
package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.finance.Level2
import app.button.TaggedItem
import app.button.ItemState
import app.items.BindingKind
import app.items.ItemBinding
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import ui.banner.Banner
import app.ui4.ItemListBody
import app.ui4.TitledItems
import app.viewmodel10.EventViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import model3.AccountEvent

/**
 * Keeps the view model out of renderContent. Only plain values and lambdas (close, finish,
 * startListening, handle) cross over, so the renderer can be driven without a real view model.
 */
@Composable
fun settingsScreen(
    viewModel: EventViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes for as long as this composable stays in the composition, and it
    // triggers recomposition when viewModel.state emits a new value.
    val state: State<Result2?> = viewModel.state.collectAsState()
    // Progress is read as a plain property and is not collected. A change to it is picked up only
    // if something else causes this composable to recompose.
    val level: Level2? = viewModel.repository.progress
    val binding: ItemBinding = viewModel.source
    // Reading the value here, during composition, is what ties recomposition to state changes. A
    // null result is passed through unchanged to both the tagged item and the overlay.
    val result: Result2? = state.readState()
    // The back icon maps to close, the single action to finish, a tap on the tagged item to
    // startListening, and overlay retry to handle.
    renderContent(
        level = level,
        binding = binding,
        result = result,
        onBack = viewModel::close,
        onAction = viewModel::finish,
        onItemClick = viewModel::startListening,
        onEvent = viewModel::handle,
        modifier = modifier,
    )
}

@Composable
private fun renderContent(
    level: Level2?,
    binding: ItemBinding,
    result: Result2?,
    onBack: () -> Unit,
    onAction: () -> Unit,
    onItemClick: () -> Unit,
    onEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda gets the scaffold's padding and applies it to the list body, so the body
    // is not laid out under the title bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = level,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onAction),
                ),
            )
        },
    ) { paddingValues ->
        ItemListBody(
            title = stringResource(StringIds2.listLabel),
            sections = binding.createAllItems(),
            taggedItem = TaggedItem(
                label = stringResource(StringIds2.formFieldLabel),
                tag = StringLookup.lookup(27538),
                state = ItemState.ItemStateFactory.toState(result, true),
                onClick = onItemClick,
            ),
            modifier = Modifier.padding(paddingValues),
        )
    }
    // Uses the same result snapshot as ItemState.toState above, so the overlay and the tagged item
    // never disagree within one composition.
    OverlayScaffold.loadStateOverlay(result, onRetry = onEvent)
}

/**
 * Row order is primary text, primary field, then the pair's secondary field (PairKind only), then
 * the spread groups. For example, a SingleBinding with a null primaryText and a non-PairKind kind
 * yields only the primary-field row and, if it is set, the secondaryText group.
 */
@Composable
private fun ItemBinding.createAllItems(): ImmutableList<TitledItems> =
    listOfNotNull(
        primaryText.currentValue()?.let { value ->
            TitledItems(
                items = listOf(Banner.BannerContent(title = stringResource(StringIds2.primaryTextLabel), message = value.toString()))
                    .toPersistentList(),
            )
        },
        kind.primaryField().currentValue()?.let { value ->
            TitledItems(
                items = listOf(Banner.BannerContent(title = stringResource(StringIds2.primaryFieldLabel), message = value.toString()))
                    .toPersistentList(),
            )
        },
        (kind as? BindingKind.PairKind)?.secondaryField()?.currentValue()?.let { value ->
            TitledItems(
                items = listOf(Banner.BannerContent(title = stringResource(StringIds2.pairFieldLabel), message = value.toString()))
                    .toPersistentList(),
            )
        },
        *createGroups().toTypedArray(),
    ).toPersistentList()

// Groups that depend on the binding variant, appended after the fixed rows.
@Composable
private fun ItemBinding.createGroups(): ImmutableList<TitledItems> =
    when (this) {
        is ItemBinding.ListBinding ->
            items.map { item ->
                TitledItems(
                    items = listOfNotNull(
                        item.first.currentValue()?.let { value ->
                            Banner.BannerContent(title = stringResource(StringIds2.firstValueLabel), message = value.toString())
                        },
                        item.second.currentValue()?.let { value ->
                            Banner.BannerContent(title = stringResource(StringIds2.secondValueLabel), message = value.toString())
                        },
                    ).toPersistentList(),
                )
            }

        is ItemBinding.SingleBinding ->
            listOfNotNull(
                secondaryText.currentValue()?.let { value ->
                    TitledItems(
                        items = listOf(Banner.BannerContent(title = stringResource(StringIds2.firstValueLabel), message = value.toString()))
                            .toPersistentList(),
                    )
                },
            )
    }.toPersistentList()

/**
 * This is a plain accessor with no transformation. It exists so the caller reads the state's value
 * through one named call.
 */
private fun State<Result2?>.readState(): Result2? =
    value

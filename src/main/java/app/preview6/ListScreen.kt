/*
 * Shows a screen that lists contact sections from a view model's state, under a top bar whose
 * navigation icon closes the screen. ListScreen collects the view model's state with lifecycle
 * awareness and passes it, with the view model's close and select callbacks, to ListContent.
 * ListContent renders the loaded list through boxOverlay as header rows and sends error events and
 * row clicks back to those callbacks. loadStateContent also receives the same state and two
 * colors.
 */
package app.preview6

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import model3.AccountEvent
import app.callback.ListViewModel
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.boxOverlay
import app.error.loadStateContent
import app.list3.showTopAppBar
import app.model.contact.ContactSection
import app.result.Result2
import app.strings.StringIds2
import app.ui.util.Throttler
import app.ui4.HeaderText
import app.ui4.ItemList
import app.ui4.ItemSection
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ListScreen(
    viewModel: ListViewModel,
    modifier: Modifier = Modifier
) {
    // The state is collected only while the lifecycle is at least started, and each new value
    // recomposes the screen.
    val state = unwrapState(viewModel.state.collectAsStateWithLifecycle())

    ListContent(state, viewModel::close, viewModel::select, modifier)
}

private fun unwrapState(state: State<Result2>): Result2 = state.value

@Composable
internal fun ListContent(
    state: Result2,
    onClose: () -> Unit,
    onSelect: (ContactSection) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.AppBarIcon(onClose),
                title = stringResource(StringIds2.screenTitle)
            )
        },
        content = { values ->
            val contentModifier = Modifier.padding(values)
            val eventHandler = remember(onClose) { { _: AccountEvent.ErrorEvent -> onClose() } }

            boxOverlay(state, contentModifier, eventHandler) { value ->
                val list = value as List<ContactSection>

                // remember keeps one Throttler across recompositions, so throttling carries over
                // between clicks instead of restarting with a fresh instance.
                val throttler = remember { Throttler() }

                // Each header gets a number equal to bk_2.a(52901) plus its index, so the first
                // row adds 0 and the third adds 2.
                val viewSections =
                    list.mapIndexed { i, it ->
                        HeaderText(it.id(), it.title(), it.subtitle(), bk_2.a(52901) + i)
                    }

                // Every header goes into a single ItemSection whose first argument is null.
                val itemModel =
                    persistentListOf(ItemSection(null, viewSections.toImmutableList()))

                fun onItemSelect(item: String) {
                    throttler.runThrottled {
                        // first throws NoSuchElementException if no section has the clicked id;
                        // with duplicate ids, the earliest match is used.
                        val section = list.first { it.id() == item }
                        onSelect(section)
                    }
                }

                ItemList(
                    items = itemModel,
                    onClick = ::onItemSelect
                )
            }

            loadStateContent(
                state,
                CardColors2.primary(),
                CardColors2.secondary()
            )
        }
    )
}

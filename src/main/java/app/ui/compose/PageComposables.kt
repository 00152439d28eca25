/*
 * Renders a page screen for a NavigationViewModel. The view model's presenter supplies the heading
 * text, its exit method becomes the primary button's action, and its reset method becomes the top
 * bar's only action. Screen delegates to the ShowPageContent extension, which binds these members
 * onto the private PageContent layout.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import app.viewmodels.NavigationViewModel
import kotlinx.collections.immutable.persistentListOf

@Composable
private fun PageContent(
    page: CacheRecord.Presenter,
    navigation: () -> Unit,
    reset: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the scaffold, while the scaffold's inner padding goes to the
    // detail screen, so the content is inset by the space the scaffold reserves.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                actions = persistentListOf(ActionSpec.DefaultOption(reset)),
            )
        },
    ) { padding ->
        ScrollableDetailScreen(
            heading = page.message,
            primary = TaggedItem(stringResource(StringIds2.pageButtonLabel), StringLookup.decode(42363), content = navigation),
            centered = true,
            modifier = Modifier.padding(padding),
        )
    }
}

/**
 * The bound method references keep this view model as the receiver, so a button press calls exit
 * or reset on this same instance.
 */
@Composable
fun NavigationViewModel.ShowPageContent(modifier: Modifier = Modifier) = PageContent(
    page = presenter,
    navigation = this::exit,
    reset = this::reset,
    modifier = modifier,
)

/**
 * The rejected screen of the onboarding graph's reader route: [ShowPageContent] of its view model,
 * under the name the graph calls.
 */
@Composable
fun Screen(viewModel: NavigationViewModel, modifier: Modifier = Modifier) = viewModel.ShowPageContent(modifier)

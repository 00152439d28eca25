/*
 * Shows a settings screen for the view model's selected contact section. SettingsScreen collects
 * the view model's state and passes it, with the section and the view model's callbacks, to
 * SettingsScaffold. The scaffold turns each item of the section into a list section of contact
 * rows. It shows them under a header built from the section title and subtitle, then adds
 * load-state content driven by the collected result.
 */
package app.preview6

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.callback.AccountViewModel
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.list2.ListItem
import app.list3.AppBars
import app.model.contact.ContactSection
import app.result.Result2
import app.section.SectionModel
import app.strings.Icons
import app.strings.StringIds2
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SettingsScreen(
    viewModel: AccountViewModel,
    modifier: Modifier = Modifier
) {
    // Collected only while the lifecycle is at least STARTED. Reading the value through readState
    // during composition makes this function recompose on each new result.
    val viewState = viewModel.state.collectAsStateWithLifecycle()
    // The view model's connect callback becomes the top bar's back action.
    SettingsScaffold(
        section = viewModel.selected,
        result = readState(viewState),
        createAction = viewModel::createAction,
        connect = viewModel::connect,
        modifier = modifier
    )

}

@Composable
fun SettingsScaffold(
    section: ContactSection,
    result: Result2?,
    createAction: (String, String, String?, ContactSection.ContactEntry) -> (() -> Unit)?,
    connect: () -> Unit,
    modifier: Modifier = Modifier,
) {
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.attractScreenTopAppBar(
                    navigationIcon = NavigationIcon.Back(connect),
                    title = stringResource(StringIds2.screenTitle)
                )
            }
        ) {
            // Remembered so one Throttler survives recomposition and is shared by every row's
            // action.
            val throttler = remember { Throttler() }

            // Each item becomes one section named after the item, with the last contact's label,
            // if any, as its footer.
            val settings = section.items.map {
                SectionModel(it.contacts.map {
                    // A missing country code shows as an empty string, and primary contacts are
                    // disabled. A row gets a click action only when createAction returns one, and
                    // that action is wrapped to run through the throttler.
                    ListItem.Row(it.countryCode ?: "", it.localNumber, isEnabled = !it.isPrimary, suffixIcon = when(it.target) {
                        is ContactSection.ContactTarget.EmailTarget -> LabelItem(Icons.email)
                        else -> null
                    }, action = createAction(section.sectionCode, section.title, section.subtitle, it)?.let { action ->
                        { throttler.runThrottled(action) }
                    })
                }.toImmutableList(), it.name, footer = it.contacts.lastOrNull()?.label, showDividers = true)
            }.toImmutableList()
            ItemListScreen.Content(
                settings,
                Modifier
                    .padding(it)
                    .semantics { traversalIndex = 1f }, content = {
                SettingsItemRenderer.Render(
                    SettingsItem.SelectItem(
                        title = section.title,
                        subtitle = section.subtitle,
                    )
                )
            })
            OverlayScaffold.loadStateContent(
                result,
                SettingsOverlayDefaults.primaryContent,
                SettingsOverlayDefaults.secondaryContent
            )
        }
    }

/**
 * Reads the State's value inside composition, so the calling composable is subscribed to its
 * changes.
 */
private fun readState(state: State<Result2?>): Result2? = state.value

/*
 * Shows a summary of the values entered in a profile form, with one action button, and places the
 * view model's current load result in an overlay. StateScreen collects the view model's state and
 * passes it, the form and the view model's callbacks to LoadingScreen. LoadingScreen lays out the
 * top bar, the list built by rememberInfoState and the overlay.
 */
package app.datepicker2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.InteractionType
import app.error.OverlayScaffold
import app.format3.DateFormatter
import app.list3.AppBars
import app.overview.StateViewModel
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemList
import app.ui4.TitledItems
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import model3.AccountEvent
import signup.form.ProfileForm
import ui.banner.Banner

@Composable
fun StateScreen(viewModel: StateViewModel, modifier: Modifier = Modifier) {
    // Collection runs only while the lifecycle is at least started, and each new value recomposes
    // this function and reaches the overlay as result.
    val state by viewModel.state.collectAsStateWithLifecycle()
    LoadingScreen(
        form = viewModel.dataSource,
        result = state,
        onRetry = viewModel::release,
        onBack = viewModel::detach,
        onItemClick = { viewModel.triggerRefresh() },
        onEvent = viewModel::subscribe,
        modifier = modifier
    )
}

@Composable
private fun LoadingScreen(
    form: ProfileForm,
    result: Result2?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onItemClick: () -> Unit,
    onEvent: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier,
) {
    // The list and the load-state overlay share the content slot, with the overlay emitted last;
    // result may be null and is passed to the overlay unchanged, together with onEvent.
    AppScaffold(
        modifier = modifier, topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack), actions = persistentListOf(ActionSpec.DefaultOption(onRetry))
            )
        }, content = {
            ItemList(
                title = stringResource(StringIds2.infoTitle),
                section = rememberInfoState(form),
                taggedItem = TaggedItem(name = stringResource(StringIds2.infoAction), tag = StringLookup.get(47133), onClick = onItemClick),
                modifier = Modifier.padding(it)
            )

            OverlayScaffold.loadStateOverlay(result, InteractionType.LOADER_OVERLAY, onEvent)
        }
    )
}

/**
 * Builds one labelled row for each form field that holds a value, in a fixed order: name, primary,
 * secondary, tertiary, then date. listOfNotNull drops any field whose value is null, so an empty
 * form gives an empty list; a form with only the name and the date set gives two rows.
 */
@Composable
private fun rememberInfoState(form: ProfileForm) : TitledItems {
    return run {
        val nameValue = form.nameField.value as String?
        val itemList = listOfNotNull(
            nameValue?.let {
                Banner.BannerContent(stringResource(StringIds2.nameLabel), it)
            },
            (form.credentials.primaryField.value as String?)?.let {
                Banner.BannerContent(stringResource(StringIds2.primaryLabel), it)
            },
            (form.credentials.secondaryField.value as String?)?.let {
                Banner.BannerContent(stringResource(StringIds2.secondaryLabel), it)
            },
            (form.credentials.tertiaryField.value as String?)?.let {
                Banner.BannerContent(stringResource(StringIds2.tertiaryLabel), it)
            },
            form.dateField.currentValue?.let {
                // The date row shows the value after DateFormatter formats it, not the raw field
                // value.
                Banner.BannerContent(stringResource(StringIds2.dateLabel), DateFormatter.formatDateComposable(it))
            }
        ).toPersistentList()
        TitledItems(items = itemList)
    }
}

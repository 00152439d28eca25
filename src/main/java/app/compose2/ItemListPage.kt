/*
 * Shows a scrollable feed screen backed by a FeedViewModel. ItemListScreen reads the view model's
 * state and passes the items, callbacks and current Result2 to ItemListContent; ItemList calls it
 * with values the caller supplies instead. Inside a scaffold with a back-navigating top bar, the
 * content lists a fixed header, one row per feed item and a refresh button. The same Result2
 * drives both that button's state and a load-state overlay. createSampleItems, reached through
 * sampleItems, builds a fixed four-item feed.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.BackIcon
import app.error.OverlayScaffold
import app.form4.BooleanSetting
import app.form4.FormField
import app.inputfield.ValidatedTextField
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.LabeledTextField
import app.strings.MessageText
import app.strings.StringDecoder
import app.strings.StringIds2
import app.ui.item.LabeledAction
import app.ui.theme.AppDimensions
import app.validation.Rule
import app.viewmodels2.FeedItem
import app.viewmodels2.FeedViewModel
import app.viewmodels2.LinkItem
import app.viewmodels2.SettingField
import app.result.Result2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import ui.banner.Banner
import java.net.URI

@Composable
fun ItemListScreen(viewModel: FeedViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates that arrive while the screen is stopped are not collected.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // items is read as a plain property rather than collected from a flow, so it is taken as it
    // stands when this function composes.
    val items = viewModel.items
    // currentUiState reads State.value during composition, so this screen recomposes whenever the
    // view model emits a new Result2.
    ItemListContent(items, viewModel::goBack, viewModel::openUri, viewModel::requestRefresh, uiState.currentUiState(), modifier)
}

@Composable
fun ItemList(items: ImmutableList<FeedItem>, goBack: () -> Unit, openUri: (URI) -> Unit, requestRefresh: () -> Unit, uiState: Result2?, modifier: Modifier) {
    ItemListContent(items, goBack, openUri, requestRefresh, uiState, modifier)
}

@Composable
private fun ItemListContent(
    items: ImmutableList<FeedItem>,
    goBack: () -> Unit,
    openUri: (URI) -> Unit,
    requestRefresh: () -> Unit,
    uiState: Result2?,
    modifier: Modifier = Modifier
) {

    AppScaffold(
        modifier,
        topBar = {
            AppBars.showTopAppBar(navigationIcon = BackIcon(goBack))
        }
    ) { paddingValues ->
        LayoutComponents.ResponsiveContainer {
            // contentPadding takes the scaffold's padding, so the first and last rows are not
            // drawn under the top bar.
            LazyColumn(modifier = Modifier.Companion.testTag(StringDecoder.decode(348)).fillMaxSize(), contentPadding = paddingValues) {
                item(content = ComposeLambdas.content)
                // The key is null, so rows are identified by position: removing an item shifts
                // every later row onto the next item's slot.
                items(items.size, null) { index ->
                    val item = items[index]
                    // Any FeedItem that is neither Link nor Section renders as an empty row.
                    when (item) {

                        is FeedItem.Link -> Banner.Render(Banner.BannerContent(title = item.label, message = item.url), Modifier.Companion.padding(
                            start = AppDimensions.sizeDp16,
                            top = AppDimensions.sizeDp8,
                            end = AppDimensions.sizeDp16,
                            bottom = AppDimensions.sizeDp16
                        ), Banner.BannerStyle.BODY_ONLY
                        )

                        is FeedItem.Section -> ItemGroup(item, openUri)
                        else -> {}
                    }
                }
                item {
                    val text = stringResource(StringIds2.actionButtonLabel)
                    // The button's state comes from the same Result2 that the overlay receives, so
                    // the two always reflect one load state.
                    val buttonState = ItemState.fromResult(uiState)
                    ActionButtons.ActionButton(TaggedItem(text, state = buttonState, onClick = requestRefresh), Modifier.Companion.testTag(StringDecoder.decode(18328)).padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp32,
                        end = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp32
                    ), WindowSizeClass.LargeFullWidth)
                }
            }
        }
        // This is placed after the responsive container inside the scaffold content and is given
        // an empty retry callback.
        OverlayScaffold.loadStateOverlay(uiState, onRetry = {})
    }
}

/**
 * These helpers only return State.value. Calling them in composition subscribes the caller to that
 * State.
 */
private fun State<Result2?>.currentUiState(): Result2? = value

private fun State<Rule.AmountErrorCode?>.currentValidationError(): Rule.AmountErrorCode? = value

private fun State<Boolean?>.currentFlag(): Boolean? = value

@Composable
private fun ItemGroupSection(item: FeedItem.Section, onLinkClick: (URI) -> Unit) {
    val sectionText = item.text
    // The text field is disabled and not editable, so it only displays the section text. It is
    // skipped when the text is null.
    if (sectionText != null) {
        val textValue = TextFieldValue(sectionText)
        ValidatedTextField(textValue, StringDecoder.decode(46150), StringDecoder.decode(46151), StringDecoder.decode(46152), {}, {}, enabled = false, editable = false)
    }
    val focusManager = LocalFocusManager.current
    // A link with a null label becomes a null entry, so actions keeps one slot per link, in link
    // order.
    val actions = item.links.map { link ->
        link.label?.let { label ->
            LabeledAction(label) {
                // Clearing focus first means any focused field gives up focus before the link
                // callback runs.
                focusManager.clearFocus()
                onLinkClick(link.uri)
            }
        }
    }

    Column(modifier = Modifier.Companion.padding(horizontal = AppDimensions.sizeDp16), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        item.settings.forEachIndexed { index, setting ->
            val validationError = setting.field.error.collectAsState().currentValidationError()
            // The initial value is currentValue cast to Boolean?. It must be a Boolean or null
            // (null gives false); any other type makes the cast throw.
            val enabledState = setting.field.valueFlow.collectAsState(setting.field.currentValue as Boolean? ?: false)
            // Only INPUT_NOT_EQUAL has a message. Any other code finds no entry and falls back to
            // the default error string below.
            val messageMap = persistentMapOf(
                Rule.AmountErrorCode.INPUT_NOT_EQUAL to stringResource(StringIds2.inputNotEqualMessage, setting.label)
            )
            val messageText = MessageText(setting.label)
            val enabled = (enabledState as State<Boolean?>).currentFlag() ?: false
            // Only the first setting shows the link actions.
            val actionsForItem = if (index == 0) actions else emptyList()
            // The test tag is a fixed prefix followed by the index, so the third setting's tag
            // ends in "2".
            LabeledTextField.renderField(messageText, enabled, { newValue ->
                FormField.applyValue(
                    setting.field,
                    newValue
                )
                // Errors are cleared right after the new value is applied, so a shown error
                // disappears as soon as the user changes the setting.
                FormField.clearErrors(setting.field)
            }, Modifier.Companion.testTag(StringDecoder.decode(46153) + index), actions = actionsForItem, errorText = messageMap[validationError] ?: StringDecoder.decode(46154), hasError = validationError != null)
        }
    }
}

@Composable
fun ItemGroup(item: FeedItem.Section, onLinkClick: (URI) -> Unit) {
    ItemGroupSection(item, onLinkClick)
}

fun sampleItems() = createSampleItems()

private fun createSampleItems(): ImmutableList<FeedItem> {
    // The list holds three Link banners, then one Section whose single setting starts true and
    // carries both link actions.
    return persistentListOf(
        FeedItem.Link(StringDecoder.decode(46155), StringDecoder.decode(46156)),
        FeedItem.Link(StringDecoder.decode(46157), StringDecoder.decode(46158)),
        FeedItem.Link(StringDecoder.decode(46159), StringDecoder.decode(46160)),
        FeedItem.Section(
            settings = listOf(
                SettingField(
                    StringDecoder.decode(46161),
                    BooleanSetting(true)
                )
            ),
            text = StringDecoder.decode(46166),
            links = listOf(
                LinkItem(StringDecoder.decode(46163), URI(StringDecoder.decode(46162))),
                LinkItem(StringDecoder.decode(46165), URI(StringDecoder.decode(46164)))
            )
        )
    )
}

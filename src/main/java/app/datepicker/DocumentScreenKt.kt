/*
 * Shows a document-type picker: DocumentScreen builds the four labelled document types and hands
 * them, with the view model's store and callbacks, to DocumentScaffold, which draws the page. Each
 * radio choice is written to the store straight away, then the store is invalidated and the click
 * is tracked. The error flag and message come from the store's two error flows. Continue runs the
 * toggle callback and then, if the store holds an error, reads it aloud through the root view.
 */
package app.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.ActionButtons
import app.button.ButtonSize
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.documentselection.DocumentSelectionStore
import app.finance.IntPair
import app.flow.announceText
import app.icons.SectionSpacer
import app.icons.TopSpacer
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.model16.DocumentType
import app.permission.analytics.DocumentTypeScreen
import app.strings.StringIds2
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.form.ContentItem
import app.ui.form.RadioOption
import app.ui.form.RenderContentItem
import app.ui.textblock.TextBlock
import app.ui.theme.ScreenBottomPadding
import app.ui.theme.ScreenHorizontalPadding
import app.ui.util.stringResourceMap
import app.viewmodel6.ToggleViewModel
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap

/**
 * Document screen: select passport / driver's license / ID card / residence permit.
 */
@Composable
fun DocumentScreen(viewModel: ToggleViewModel, modifier: Modifier) {
    // Each of the four types is paired with the label from DocumentTypeMapper, resolved through
    // stringResourceMap, then turned into the ImmutableMap that DocumentScaffold takes.
    val docTypes =
        stringResourceMap(
                DocumentType.PASSPORT to
                    DocumentTypeMapper.getDocumentTypeLabel(DocumentType.PASSPORT),
                DocumentType.DRIVERS_LICENSE to
                    DocumentTypeMapper.getDocumentTypeLabel(DocumentType.DRIVERS_LICENSE),
                DocumentType.ID_CARD to
                    DocumentTypeMapper.getDocumentTypeLabel(DocumentType.ID_CARD),
                DocumentType.RESIDENCE_PERMIT to
                    DocumentTypeMapper.getDocumentTypeLabel(DocumentType.RESIDENCE_PERMIT),
            )
            .toImmutableMap()

    // Back calls dismiss, the top-bar action calls track, and Continue reaches toggle through
    // onToggle.
    DocumentScaffold(
        model = viewModel.navigator,
        navIcon = NavigationIcon.BackIcon { viewModel.dismiss() },
        onConfirm = { viewModel.track() },
        onToggle = viewModel::toggle,
        docTypes = docTypes,
        store = viewModel.store,
        modifier = modifier,
    )
}

/**
 * All behaviour comes in through parameters, so this function holds only the radio selection
 * itself. It reads and writes everything else through store.
 */
@Composable
fun DocumentScaffold(
    model: IntPair?,
    navIcon: NavigationIcon,
    onConfirm: () -> Unit,
    onToggle: () -> Unit,
    docTypes: ImmutableMap<DocumentType, String>,
    store: DocumentSelectionStore,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars(
                model,
                navigationIcon = navIcon,
                actions = persistentListOf(ActionSpec.Clickable(onConfirm)),
            )
        },
    ) { paddingValues ->
        val rootView = LocalView.current.rootView
        // Either this error code or the message below is enough to put the chip list in its error
        // state.
        val errorCode by store.error.collectAsState()
        val errorMessage by store.errorMutableStateFlow.collectAsState()
        // Used wherever the store has an error but no message: in the chip list and in the spoken
        // announcement.
        val defaultError = stringResource(StringIds2.selectDocumentError)

        LayoutComponents.ResponsiveContainer(Modifier.padding(paddingValues).fillMaxSize()) {
            Column(
                Modifier.verticalScroll(rememberScrollState())
                    .padding(horizontal = ScreenHorizontalPadding)
            ) {
                TopSpacer()
                TextBlock(Modifier, stringResource(StringIds3.documentTypeTitle))
                SectionSpacer()
                // An empty map leaves out the whole radio group, along with its error display.
                if (docTypes.isNotEmpty()) {
                    Column {
                        // The store's type is read once and remembered without a key, so later
                        // store changes reach this only through clicks here.
                        var selected by remember { mutableStateOf(store.documentType()) }
                        val options =
                            docTypes.map { (type, label) ->
                                RadioOption.Standard(label, type == selected) {
                                    // The local state is updated first so the UI redraws, then the
                                    // store gets the value and is invalidated, and only then is
                                    // the click tracked.
                                    selected = type
                                    store.setValue2(selected)
                                    store.requestInvalidate()
                                    DocumentTypeScreen.trackPrimaryDocumentTypeClick()
                                }
                            }
                        // The error text is the store's message, or defaultError when the store
                        // has a code but no message.
                        RenderContentItem(
                            ContentItem.ChipListItem(
                                options,
                                StringLookup.resolve(22883),
                                errorCode != null || errorMessage != null,
                                // Falls back to the generic message when the store has none.
                                errorMessage ?: defaultError,
                            ),
                            Modifier,
                        )
                    }
                }
                SectionSpacer()
                TextBlock(text = stringResource(StringIds3.documentTypeDescription))
                SectionSpacer()
                // After onToggle, the flows' current values are read directly rather than
                // errorCode and errorMessage. Those collected states update only on a later
                // recomposition, so they could miss an error set by onToggle.
                ActionButtons.ActionButton(
                    TaggedItem(
                        text = stringResource(StringIds3.continueLabel),
                        onClick = {
                            onToggle()
                            val currentMessage = store.errorMutableStateFlow.value
                            if (store.error.value != null || currentMessage != null) {
                                // With the message null, for example, and the code set,
                                // defaultError is what gets announced.
                                rootView.announceText(currentMessage ?: defaultError)
                            }
                        },
                    ),
                    Modifier.testTag(StringLookup.resolve(22884))
                        .padding(bottom = ScreenBottomPadding),
                    ButtonSize.LargeFullWidth,
                )
            }
        }
    }
}

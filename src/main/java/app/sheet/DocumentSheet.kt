/*
 * Builds a document-capture screen. ShowDocumentSheet collects three view-model flows, starts the
 * scan for the configured document type once, and passes view-model callbacks into
 * DocumentSheetLayout. The layout shows either a modal bottom sheet that prompts for capture or,
 * after the sheet's button hides it, a full-screen DocumentDialog for the captured page, and
 * contentVisible switches between the two. buildDocumentLabel and buildCountLabel turn
 * CaptureOptions into the sheet's title and description. The sheet can be hidden only while
 * guardActive is set, and the sheet's button sets it just before hiding the sheet itself.
 */
package app.sheet

import app.datepicker.DocumentTypeMapper
import app.datepicker.SideLabelIds
import app.button.TaggedItem
import app.dialog6.ResponsiveDialog
import app.dialog6.rememberDialogState
import app.documentscan.DocumentScanViewModel
import app.fragmenthost.HelperHandle
import app.fragmenthost.ClickEvent
import app.fragmenthost.FragmentHost.PassportScreen
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.model16.DocumentType
import app.scan.screen.DocumentScanScreen
import app.state5.CaptureOptions
import app.state5.CaptureErrorModel
import app.state5.DocumentPageModel
import app.state5.ResultModel
import app.state5.SelectionKey
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.dialog.ShowConfirmDialog
import app.ui.theme.ThemeColors
import app.ui4.DetailScreen
import app.ui4.MediaComposables
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import android.graphics.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Gives text only when options has an index above zero. Null options or index 0 both give null,
 * which the caller turns into an empty string. For example, index 1 with a passport formats
 * additionalDocumentLabel with the lowercased passport label.
 */
internal fun buildCountLabel(
    options: CaptureOptions?,
    type: DocumentType,
    context: Context
): String? {
    val typeLabel = if ((options?.index ?: 0) > 0) {
        // Locale.ROOT keeps the lowercasing the same on every device, so locale-specific case
        // rules, such as the Turkish dotted i, do not change the label.
        val rawLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
            .lowercase(Locale.ROOT)
        context.getString(StringIds2.additionalDocumentLabel, rawLabel)
    } else null
    return typeLabel
}

/**
 * Chooses one of four templates. Null options gives missingDocumentLabel. Even options with a
 * passport give passportPagesLabel. Even options with any other type give documentSideLabel,
 * naming the side from options.entry. Otherwise the result is documentLabel. Every label is
 * lowercased before it is formatted in.
 */
internal fun buildDocumentLabel(
    options: CaptureOptions?,
    type: DocumentType,
    context: Context
): String {
    return if (options == null) {
        val rawLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
            .lowercase(Locale.ROOT)
        context.getString(StringIds2.missingDocumentLabel, rawLabel)
    } else {
        if (options.even) {
            if (type == DocumentType.PASSPORT) {
                val rawLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
                    .lowercase(Locale.ROOT)
                // rawLabel and typeLabel are built from the same resource here, so
                // passportPagesLabel receives the same lowercased type label in both arguments.
                val typeLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
                    .lowercase(Locale.ROOT)
                context.getString(StringIds2.passportPagesLabel, rawLabel, typeLabel)
            } else {
                // Only the non-passport even branch uses options.entry, mapping it to a side label
                // through SideLabelIds.
                val rawLabel = context.getString(SideLabelIds.toLabelRes(options.entry))
                    .lowercase(Locale.ROOT)
                val typeLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
                    .lowercase(Locale.ROOT)
                context.getString(StringIds2.documentSideLabel, rawLabel, typeLabel)
            }
        } else {
            val rawLabel = context.getString(DocumentTypeMapper.getDocumentTypeLabel(type))
                .lowercase(Locale.ROOT)
            context.getString(StringIds2.documentLabel, rawLabel)
        }
    }
}

@Composable
fun ShowDocumentSheet(
    documentViewModel: DocumentScanViewModel,
    isHelperEnabled: Boolean,
    showHelpTag: String,
    modifier: Modifier = Modifier
) {
    // events feeds the page, loading feeds the enabled flag, and error feeds the capture options.
    // The read helpers below cast these values, so each flow must emit the type its helper
    // expects.
    val pageModelState = documentViewModel.events
        .collectAsStateWithLifecycle()
    val cardStateState = documentViewModel.loading.collectAsStateWithLifecycle()
    val optionsState = documentViewModel.error.collectAsStateWithLifecycle()
    // The layout goes in as ShowConfirmDialog's placeholder. Its cancel and confirm actions go
    // straight to stopScanning and navigateBack on the view model.
    ShowConfirmDialog(
        placeholder = {
            DocumentSheetLayout(
                onDismiss = SheetResetRef(documentViewModel),
                page = readUiState(pageModelState),
                enabled = readBoolState(cardStateState),
                options = readDocumentState(optionsState),
                onConfirm = SheetHideRef(documentViewModel),
                onRedo = SheetDismissRef(documentViewModel),
                onItemSelected = SheetItemRef(documentViewModel),
                onSubmitted = SheetActionRef(documentViewModel),
                onFocusChanged = SheetBoundsRef(documentViewModel),
                onShowHelp = SheetShowRef(documentViewModel),
                onSwipe = SheetEventRef(documentViewModel),
                onRetry = SheetExpandRef(documentViewModel),
                onBack = SheetCloseRef(documentViewModel),
                onScanResult = SheetSubmitRef(documentViewModel),
                onEntryChanged = SheetUpdateRef(documentViewModel),
                type = documentViewModel.getConfig(),
                isHelperEnabled = isHelperEnabled,
                helperTag = showHelpTag,
                modifier = modifier
            )
        },
        loading = ComposeLambdas.backgroundLambda,
        onCancel = documentViewModel::stopScanning,
        onConfirm = documentViewModel::navigateBack
    )
    // The constant key means the scan starts once each time this composable enters composition,
    // not on every recomposition. Both driver's licence types share one scan call, and types not
    // listed start nothing.
    LaunchedEffect(true) {
        when (documentViewModel.getConfig()) {
            DocumentType.PASSPORT -> DocumentScanScreen.instance.scanPassport()
            DocumentType.ID_CARD -> DocumentScanScreen.instance.scanIdCard()
            DocumentType.DUTCH_DRIVERS_LICENSE, DocumentType.DRIVERS_LICENSE -> DocumentScanScreen.instance.scanDriverLicense()
            DocumentType.RESIDENCE_PERMIT -> DocumentScanScreen.instance.scanResidencePermit()
            DocumentType.PAPER_ID -> DocumentScanScreen.instance.scanPaperId()
            DocumentType.FRENCH_ID_CARD -> DocumentScanScreen.instance.scanFrenchIdCard()
            DocumentType.PROOF_OF_ADDRESS -> DocumentScanScreen.instance.scanProofOfAddress()
            else -> {}
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DocumentSheetLayout(
    onDismiss: () -> Unit,
    page: DocumentPageModel?,
    enabled: Boolean,
    options: CaptureOptions?,
    onConfirm: () -> Unit,
    onItemSelected: (ResultModel) -> Unit,
    onSubmitted: (CaptureErrorModel, Map<String, Any>) -> Unit,
    onScanResult: (DocumentPageModel, Map<String, Any>, CaptureOptions?) -> Unit,
    onEntryChanged: (SelectionKey, Map<*, *>) -> Unit,
    onFocusChanged: (Rect) -> Unit,
    onRedo: () -> Unit,
    onSwipe: (ClickEvent) -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onShowHelp: () -> Unit,
    type: DocumentType,
    isHelperEnabled: Boolean,
    helperTag: String,
    modifier: Modifier = Modifier
) {
    // Hiding the sheet is only accepted while the guard is set; the guard is consumed on use
    val guardActive =
        rememberSaveable { mutableStateOf(false) }
    // Any move to Hidden is refused unless guardActive is set, and the check clears the guard. A
    // user swipe is therefore rejected, while the button's own hide passes exactly once. Every
    // other sheet value is always accepted.
    val dialogState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false,
            confirmValueChange = {
                when (it) {
                    // also runs after the value is read, so this returns the guard as it was and
                    // then resets it to false.
                    SheetValue.Hidden -> guardActive.getSheetVisible().also { guardActive.setSheetVisible(false) }
                    else -> true
                }
            }
        )
    // Survives configuration changes. onCreated sets it to true, and from then on the sheet offers
    // the help action.
    val shown = rememberSaveable { mutableStateOf(true) }
    // true shows the bottom sheet and false shows DocumentDialog instead. Because it is only
    // remembered, not saved, recreation brings the sheet back.
    val contentVisible = remember { mutableStateOf(true) }
    val dialogScope = rememberCoroutineScope()
    val sheetScroll = rememberScrollState(0)
    val pressSource = remember { MutableInteractionSource() }
    val view = LocalContext.current
    // Starts as null. SelectionChangeHandler and DialogButtons share it, the handler through a
    // cast to MutableState<SelectionKey>, so a key stored by one can be read by the other.
    val pendingDocState = remember { mutableStateOf<Any?>(null) }
    val confirmDialog = rememberDialogState()
    // remember with no key runs initHelper only on first composition. The returned handle is not
    // kept.
    remember { initHelper(view, isHelperEnabled, helperTag) }
    // The status-bar top padding becomes the sheet's top inset, so an expanded sheet stops below
    // the status bar.
    val topInsets =
        WindowInsets.statusBars.asPaddingValues()
    Scaffold(
        modifier = modifier,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
    ) { contentPadding ->
        PassportScreen(
            type = type,
            content = { _, _ ->
                if (!contentVisible.value) {
                    // The dialog needs a captured page; with none it is not drawn.
                    page?.let {
                        // Closing the dialog through onDismiss brings the sheet back before
                        // calling onRedo. The loading flow's value decides the dialog's visible
                        // flag.
                        DocumentDialog(
                            page = it,
                            type = type,
                            onDismiss = {
                                contentVisible.value = true
                                onRedo()
                            },
                            onConfirm = onConfirm,
                            visible = enabled
                        )
                    }
                }
                if (contentVisible.value) {
                    // Requests to dismiss the sheet, such as a back press or a tap outside it, go
                    // to onBack. A swipe that would hide it is still subject to the guard above.
                    ModalBottomSheet(
                        onDismissRequest = onBack,
                        modifier = Modifier.padding(contentPadding),
                        sheetState = dialogState,
                        dragHandle = null,
                        windowInsets = WindowInsets(top = topInsets.calculateTopPadding())
                    ) {
                        // The title and the primary button both use the same label built from
                        // options and type.
                        DocumentSheetBody(
                            title = buildDocumentLabel(options, type, view),
                            description = buildCountLabel(options, type, view).orEmpty(),
                            button = TaggedItem(
                                buildDocumentLabel(options, type, view),
                                type.name,
                                onClick = {
                                    guardActive.setSheetVisible(true)
                                    dialogScope.launch {
                                        // The guard was set just before this, so
                                        // confirmValueChange accepts Hidden. hide() suspends until
                                        // the animation finishes, and only then does the content
                                        // switch to the dialog and onRetry run.
                                        dialogState.hide()
                                        contentVisible.value = false
                                        onRetry()
                                    }
                                }
                            ),
                            scrollState = sheetScroll,
                            onAction = if (shown.getSheetFlag()) onShowHelp else null
                        )
                    }
                }
            },
            onResults = onScanResult,
            // The refused key is held for the confirmation dialog, which shows before the
            // callback runs.
            onFailure = SelectionChangeHandler(
                pendingDocState as MutableState<SelectionKey>, confirmDialog, onEntryChanged
            )::onChange,
            onError = onItemSelected,
            onResult = onSubmitted,
            onCreated = { scanner ->
                shown.setSheetFlag(true)
                dialogScope.launch { simulatePress(pressSource) }
                onSwipe(scanner)
            },
            helper = null
        )
        // Driven by confirmDialog. Its header buttons read pendingDocState, which is where a
        // refused selection key is stored.
        ResponsiveDialog(
            state = confirmDialog,
            header = { DialogButtons(onShowHelp, onDismiss, pendingDocState).renderButtons(this) },
            body = ComposeLambdas.contentLambda
        )
    }
}

/**
 * An unchecked cast. A value of any other type throws ClassCastException when read. readBoolState
 * also throws on null, because Boolean there is not nullable.
 */
private fun readUiState(state: State<*>): DocumentPageModel? = state.value as DocumentPageModel?

private fun readBoolState(state: State<*>): Boolean = state.value as Boolean

private fun readDocumentState(state: State<*>): CaptureOptions? = state.value as CaptureOptions?

private fun MutableState<Boolean>.getSheetFlag() = value

private fun MutableState<Boolean>.setSheetFlag(flag: Boolean) {
    value = flag
}

/**
 * These read and write value exactly as the flag helpers do. The separate names only mark which
 * state they are used on.
 */
private fun MutableState<Boolean>.getSheetVisible() = value

private fun MutableState<Boolean>.setSheetVisible(visible: Boolean) {
    value = visible
}

/**
 * Shows the captured page in a full-screen dialog. Back press calls onConfirm, taps outside are
 * ignored, and turning off the platform default width lets the content fill the screen.
 */
@Composable
internal fun DocumentDialog(
    page: DocumentPageModel,
    type: DocumentType,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    visible: Boolean
) {
    Dialog(
        onDismissRequest = onConfirm,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Runs SwipeDirectionHandler once for each time the dialog content enters composition.
        LaunchedEffect(true) { SwipeDirectionHandler(page).run() }
        Surface(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // DocumentCardContent is built and then invoked right away. onFirst maps to onDismiss,
            // which restores the sheet, and onSecond maps to onConfirm.
            DocumentCardContent(
                onFirst = onDismiss,
                onSecond = onConfirm,
                page = page,
                type = type,
                flag = visible
            )()
        }
    }
}

/**
 * With onAction set, it shows a two-button DetailContent whose second button runs the help action.
 * With null, it shows a single-button scrollable screen that uses scrollState. The colored
 * container and the drag handle are the same in both cases.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DocumentSheetBody(
    title: String,
    description: String,
    button: TaggedItem,
    scrollState: ScrollState,
    onAction: (() -> Unit)?
) {
    LayoutComponents.Container(
        modifier = Modifier
            .background(ThemeColors.getInfoColor())
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The drag handle is drawn here because the ModalBottomSheet is created with
            // dragHandle set to null.
            SpacerSizes.spacer7()
            BottomSheetDefaults.DragHandle(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
            if (onAction != null) {
                val actionButton = TaggedItem(
                    stringResource(StringIds2.sheetActionLabel),
                    StringLookup.get(44968),
                    onClick = onAction
                )
                DetailScreen.DetailContent(
                    title = title,
                    body = description,
                    primary = button,
                    secondary = actionButton,
                    busy = false,
                    paired = true
                )
            } else {
                MediaComposables.ScrollableDetailScreen(
                    heading = title,
                    primary = button,
                    centered = false,
                    body = description,
                    scrollState = scrollState
                )
            }
        }
    }
}

/**
 * Waits 250 ms, emits a press at Offset.Zero, waits 250 ms, and releases that same press so the
 * matching indication ends. It then waits another 500 ms, so the call returns after about one
 * second. Anything observing pressSource sees one full press.
 */
internal suspend fun simulatePress(interaction: MutableInteractionSource) {
    val pressInteraction = PressInteraction.Press(Offset.Zero)
    delay(250)
    interaction.emit(pressInteraction)
    delay(250)
    interaction.emit(PressInteraction.Release(pressInteraction))
    delay(500)
}

/**
 * Returns null when the helper is disabled. Otherwise it constructs the class by reflection with
 * the context, the tag and an empty lambda. It throws if the class is missing, it has no public
 * constructor, or the first constructor does not accept these three arguments. The order of
 * getConstructors is unspecified, so first() depends on there being one suitable public
 * constructor.
 */
private fun initHelper(context: Context, isHelperEnabled: Boolean, showHelpTag: String): HelperHandle? {
    if (isHelperEnabled) {
        // The helper class is looked up by name and built through its first public constructor
        val constructor = Class.forName(StringLookup.get(9347)).constructors.first()
        return constructor.newInstance(context, showHelpTag, {}) as HelperHandle
    }
    return null
}

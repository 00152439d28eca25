/*
 * Builds a camera scan screen whose overlays and dialogs follow the state of a ScanViewModel.
 * ObservedScreen collects that state and hands a CaptureScreen lambda to ShowConfirmDialog, along
 * with the view model's retry and cancel. CaptureScreen starts a camera preview that feeds frames
 * to onImage on a single background thread, and calls onReset when it first appears. It then picks
 * what to draw from the current state: a dimmed overlay, a loading indicator, an error dialog or a
 * not-found alert. The overlay also dims the dialog window that hosts it, if there is one.
 */
package app.camera4

import android.view.WindowManager
import app.processor.Processor
import androidx.camera.core.ImageProxy
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.error.ErrorDialogs
import app.icons.SpacerSizes
import app.scan.ScanState
import app.scan.ScanViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.ui.dialog.ShowConfirmDialog
import app.ui.indicator.LoadingIndicator
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import java.util.concurrent.Executors

/** [DimmedDialogContent] under the name [ComposableSingletons] calls it by. */
@Composable
internal fun showDimmedDialog(onClick: () -> Unit) = DimmedDialogContent(onClick)

/**
 * Splits the screen into a top band holding a close icon and a lower band holding a header image,
 * plus an icon and hint text pushed to its bottom.
 */
@Composable
private fun DimmedDialogContent(
    onClick: () -> Unit
) {
    // The as? cast gives null when the view does not sit inside a dialog, so configureWindow then
    // changes nothing.
    val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
    val window = dialogWindowProvider?.window
    // Fully dim whatever lies behind the dialog window
    val configureWindow: () -> Unit = {
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(1f)
        }
    }
    // SideEffect runs after every successful composition, so the dim flag and amount are applied
    // again on each recomposition.
    SideEffect(configureWindow)
    
    Box(
        modifier = Modifier.fillMaxSize().background(ThemeColors.scrimGradient()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights 0.23 and 0.77 add up to 1 and split the whole height: on a 1000 dp
            // column the top band is about 230 dp and the lower band about 770 dp.
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.23f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpacerSizes.spacer2()
                
                // This icon is the overlay's only click target; CaptureScreen passes onCancel as
                // its onClick.
                Icon(
                    imageVector = MaterialIcons.Filled.Close,
                    contentDescription = stringResource(StringIds2.closeDescription),
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .height(AppDimensions.getIconHeight())
                        .padding(start = AppDimensions.getIconStartPadding()),
                    tint = Color.White
                )
            }
            
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.77f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(Icons.overlayHeader),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimensions.getSizeDp16())
                )
                
                // This spacer takes all height left over in the lower band, so the header stays at
                // the top and the icon and hint sit at the bottom.
                Spacer(modifier = Modifier.weight(1f))
                
                // fillMaxWidth comes first and fixes the width, so size mostly sets the height
                // here; Image's default alignment centres the painter in that box.
                Image(
                    painter = painterResource(Icons.overlayIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimensions.getSizeDp16())
                        .size(AppDimensions.getSizeDp24Wide()),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                
                // This text is the last item in the lower band, so its 112 dp bottom padding sets
                // the gap between the hint and the bottom edge.
                Text(
                    text = stringResource(StringIds2.overlayHint),
                    style = AppTheme.getTypography().getHintStyle(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = AppDimensions.getSizeDp16(), end = AppDimensions.getSizeDp16(), bottom = 112.dp)
                )
            }
        }
    }
}

@Composable
fun ObservedScreen(viewModel: ScanViewModel) {
    // With collectAsStateWithLifecycle, collection pauses while the lifecycle is below STARTED;
    // the lambda reads state.value, so it recomposes whenever the state changes.
    val state = viewModel.state.collectAsStateWithLifecycle()

    val showCaptureScreen = @Composable {
        CaptureScreen(
            state = state.value,
            label = stringResource(viewModel.labelId),
            title = stringResource(viewModel.iconId),
            onReset = viewModel::reset,
            onImage = viewModel::processImage,
            onError = viewModel::showError,
            onCancel = viewModel::cancel
        )
    }

    ShowConfirmDialog(
        placeholder = showCaptureScreen,
        loading = ComposableSingletons.instance.getBlackBoxLambda(),
        onConfirm = viewModel::retry,
        onCancel = viewModel::cancel
    )
}

@Composable
private fun CaptureScreen(
    state: ScanState?,
    label: String,
    title: String,
    onReset: () -> Unit,
    onImage: (Processor, ImageProxy) -> Unit,
    onError: (Exception) -> Unit,
    onCancel: () -> Unit,
) {
    // remember keeps one executor across recompositions, and the effect shuts it down when the
    // screen leaves composition: queued frames still finish, but new tasks are rejected.
    val executor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(executor) { onDispose { executor.shutdown() } }
    // Drives the not-found AlertDialog below; the state effect activates it and its dismiss
    // handler dismisses it.
    val isNotFoundState = rememberDialogState()

        CameraPreview(
            configure = { id ->
                id.addPreview()
                id.addAnalysis(executor, onImage)
            },
            onError = onError,
        )
    // The key never changes, so onReset runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        onReset()
    }
    
    // Because the effect is keyed on state, a repeated equal ScanNotFound value does not activate
    // the dialog a second time.
    LaunchedEffect(state) {
        if (state is ScanState.ScanNotFound)
            isNotFoundState.activate()
    }
    
        // The overlay shows for every state other than ScanReady, null included.
        if(state != ScanState.ScanReady) {
            DimmedDialogContent(onClick = onCancel)
        }
    if (state == ScanState.Scanning) {
        LoadingIndicator.showLoading(
            color = Color.White
        )
    }

    if (state is ScanState.ScanError) {
        // The error dialog gets onReset as its callback.
        ErrorDialogs.showError(state.error, onReset)
    }

    // Both the dismiss request and the result call onReset, but only the dismiss path also
    // dismisses dialogState.
    AlertDialog(
        title,
        label,
        state = isNotFoundState,
        onDismissRequest = { dialogState ->
            onReset()
            dialogState.dismiss()
        },
        onResult = { onReset() }
    )
}

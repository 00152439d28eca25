/*
 * Shows a full-screen camera scanner in Compose. VisionView measures its box and, on each new
 * size, sets up the preview calculator and focus manager, reports the recognition-to-screen matrix
 * and marks layout as done. The camera preview and the optional debug overlay are composed only
 * while the lifecycle is resumed and layout is done. A PairFieldSpec flow is collected into the
 * view model for as long as VisionView is composed. On pause the view model is stopped and its
 * recorder target is cleared, and a newly created preview view registers itself as that target
 * again.
 */
package com.welrora.vision.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import model.PairFieldSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference

@Composable
private fun <SCANNER_STEP> CameraPreview(
    viewModel: VisionViewModel<SCANNER_STEP>,
    dataSource: MediaCodecDataSource,
    rect: Rect
) {
    // The listener and the disposable get only this weak reference, so holding it does not keep
    // the view model reachable.
    val viewModelRef = remember { WeakReference(viewModel) }
    AndroidView(
        factory = { ctx ->
            CameraPreviewView(ctx, dataSource = dataSource)
                .apply {
                    setListener(viewModelRef)
                    // The new preview view becomes the recorder target, and VisionView sets this
                    // back to null on ON_PAUSE.
                    viewModel.mediaRecorderManager?.setVideoRecorder(this)
                }
        },
        modifier = Modifier
            .background(Color.Black)
            .fullscreen(rect)
    )

    // Keyed on Unit, so it is created once each time CameraPreview enters composition and is
    // disposed when the resumed and laid-out condition turns false.
    DisposableEffect(Unit) {
        PreviewDisposable(viewModelRef, viewModel)
    }
}

@Composable
fun <SCANNER_STEP> VisionView(
    scanner: VisionScannerComponent,
    showDebugView: Boolean,
    debugOverlayEnabled: Boolean,
    contentDetectionAreaProvider: () -> Rect,
    onMatrixChanged: (Matrix) -> Unit,
    flow: Flow<PairFieldSpec>,
    content: @Composable () -> Unit
) {
    // Remembered without keys, so these parts are read from the first scanner only, and a
    // different scanner passed later is ignored.
    val viewModel = remember { scanner.visionViewModel }
    val dataSource = remember { scanner.mediaCodecDataSource }
    val debugConsumer = remember { scanner.debugConsumer }
    val previewCalculator = remember { scanner.previewCalculator }
    val cameraFocusManager = remember { scanner.cameraFocusManager }

    val rect = remember { mutableStateOf(Rect.Zero) }
    // Starting at ON_CREATE keeps the preview hidden until OnLifecycleEvent reports ON_RESUME.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val isLaidOut = remember { mutableStateOf(false) }
    val calculatedMatrix = remember { mutableStateOf(Matrix()) }

    KeepScreenOn()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                val newRect = Rect(
                    offset = Offset(0f, 0f),
                    size = Size(size.width.toFloat(), size.height.toFloat())
                )
                // onSizeChanged can fire again with the same size, so setup runs only on a real
                // change, such as 1080x2340 becoming 2340x1080.
                if (rect.value != newRect) {
                    rect.value = newRect

                    previewCalculator.setupTransformations(newRect)
                    cameraFocusManager.setup(
                        displayRect = newRect.toAndroidRect(),
                        previewRect = previewCalculator.previewHolderRect.toAndroidRect()
                    )
                    cameraFocusManager.setContentDetectionAreaProvider(
                        AndroidRectProvider(contentDetectionAreaProvider)
                    )
                    val recognitionMatrix = previewCalculator.recognitionToScreenCoordsMatrix
                    onMatrixChanged(recognitionMatrix)
                    calculatedMatrix.value = recognitionMatrix

                    // Set last, so the preview appears only after the calculator and focus manager
                    // have the new rect.
                    isLaidOut.value = true
                }
            }
    ) {
        // Composed first, so content and the debug overlay draw above the preview in the Box.
        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME && isLaidOut.value) {
            CameraPreview(
                viewModel = viewModel,
                dataSource = dataSource,
                rect = previewCalculator.previewHolderRect
            )
        }

        content()

        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME && isLaidOut.value) {
            if (showDebugView) {
                DebugViewStateHoister(
                    calculatedMatrix.value,
                    contentDetectionAreaProvider,
                    debugOverlayEnabled,
                    debugConsumer
                )
            }
        }
    }

    // Starts once and is cancelled when VisionView leaves composition, and a new flow argument
    // does not restart the collection.
    LaunchedEffect(Unit) {
        flow.onEach(VisionFlowCollector(viewModel)).collect()
    }

    OnLifecycleEvent { event ->
        lifecycleEvent.value = event
        if (event == Lifecycle.Event.ON_PAUSE) {
            viewModel.stop()
            viewModel.mediaRecorderManager?.setVideoRecorder(null)
        }
    }
}

/**
 * composed is needed because toDp reads LocalDensity, for example 1080 px at density 2.75 gives
 * 392 dp, and the required size ignores the parent's constraints.
 */
private fun Modifier.fullscreen(rect: Rect) = composed {
    val height = rect.height.toDp()
    requiredWidth(rect.width.toDp().dp).requiredHeight(height.dp)
}

// Converts a pixel length to whole dp, truncating the fraction.
@Composable
private fun Float.toDp(): Int =
    with(LocalDensity.current) { this@toDp.div(density).toInt() }

@Composable
fun KeepScreenOn() = AndroidView(KeepScreenOnFactory)

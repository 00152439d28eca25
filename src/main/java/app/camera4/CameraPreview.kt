/*
 * Shows a camera preview in Compose: AndroidView's factory creates a full-size PreviewView, then a
 * coroutine waits for the process camera provider. It builds a CameraController from the provider
 * and the view, passes it to configure, and binds the result to the current lifecycle owner. Any
 * exception on that path goes to onError.
 */
package app.camera4

import android.content.Context
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.camera.CameraController
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun CameraPreview(
    configure: (CameraController) -> CameraController,
    onError: (e: Exception) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scope belongs to the composition, so pending setup is cancelled when the preview leaves
    // it.
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        modifier = modifier.background(Color.Black),
        factory = { ctx ->
            PreviewView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // The factory runs once per view creation, so lookup and binding are not repeated
                // on recomposition.
                scope.launch {
                    try {
                        val provider = awaitCameraProvider(ctx)
                        val controller = CameraController(provider, this@apply)
                        configure(controller).bind(lifecycleOwner)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
        },
    )
}

suspend fun awaitCameraProvider(context: Context): ProcessCameraProvider {
    return awaitProviderInstance(context)
}

private suspend fun awaitProviderInstance(context: Context): ProcessCameraProvider {
    // The listener resumes with the provider, or with the exception future.get() throws, which is
    // then rethrown to the caller.
    return suspendCoroutine { continuation ->
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            continuation.resumeWith(runCatching { future.get() })
        }, ContextCompat.getMainExecutor(context))
    }
}

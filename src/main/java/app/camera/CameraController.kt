/*
 * Builds CameraX use cases for one PreviewView and binds them to a lifecycle. The constructor
 * fixes the provider, the lens (back camera first, then front), the aspect ratio and the display
 * rotation once. addPreview and addAnalysis each append a use case to a shared list and return
 * this, so calls can be chained. Use cases must be added before bind, because bind only binds the
 * list as it stands at that moment.
 */
package app.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import app.flow5.getScreenSize
import app.processor.Processor
import app.processor.ProcessorOptions
import app.processor.ProcessorProvider
import app.strings.StringLookup
import java.util.concurrent.ExecutorService
import kotlin.math.max
import kotlin.math.min

/**
 * Helper class used to create camera use cases based on several parameters.
 * After the configuration, [bind] binds the use cases to a lifecycle.
 */
class CameraController(provider: ProcessCameraProvider?, private val previewView: PreviewView) {

    private var cameraProvider: ProcessCameraProvider
    private val resolutionSelector: ResolutionSelector
    private var rotation: Int
    private var cameraSelector: CameraSelector
    /**
     * Each add call appends, so calling addPreview twice puts two Preview use cases in the list.
     */
    private val useCases = mutableListOf<UseCase>()

    /**
     * The long side is divided by the short side, so orientation does not matter. For a 1080x2400
     * screen the ratio is about 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so 16:9 is
     * chosen. A 1536x2048 screen gives 1.333 and picks 4:3.
     */
    private fun chooseAspectRatio(): AspectRatioStrategy {
        val screenSize = previewView.context.getScreenSize()

        // Calculate the aspect ratio
        val aspectRatio = max(screenSize.width, screenSize.height).toDouble() / min(screenSize.width, screenSize.height)

        val ratio4 = 4.0 / 3
        val ratio16 = 16.0 / 9

        // Uses <= so that a tie between the two distances resolves to 4:3.
        return if (Math.abs(aspectRatio - ratio4) <= Math.abs(aspectRatio - ratio16)) {
            // Aspect ratio 4:3
            AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
        } else {
            // Aspect ratio 16:9
            AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
        }
    }

    init {
        // A null provider fails here with IllegalArgumentException. Past this check the compiler
        // treats provider as non-null, which allows the assignment below.
        require(value = provider != null) {
            StringLookup.get(22562).toString()
        }
        cameraProvider = provider

        // Rotation is read only once, so later display rotation does not reach use cases built
        // afterwards.
        rotation = previewView.display.rotation

        // Falls back to the front lens only when there is no back camera, and throws when neither
        // exists.
        val primary = when {
            cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.LENS_FACING_BACK
            cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException(StringLookup.get(22561).toString())
        }

        // Preview and analysis share this one selector, so both get the same aspect-ratio
        // strategy.
        resolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(chooseAspectRatio()).build()
        cameraSelector = CameraSelector.Builder().requireLensFacing(primary).build()
    }

    /**
     * Adds preview support to the [CameraController].
     */
    fun addPreview(): CameraController {

        val preview = Preview.Builder().setResolutionSelector(resolutionSelector).setTargetRotation(rotation).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        useCases.add(preview)
        return this
    }

    /**
     * Adds analysis support to the [CameraController].
     * @param executor Executor that is going to do the image analysis.
     * @param onResult Callback that receives the processor and each analyzed frame.
     */
    fun addAnalysis(
        executor: ExecutorService,
        onResult: (Processor, ImageProxy) -> Unit,
    ): CameraController {

        val imageAnalysis = ImageAnalysis.Builder().setResolutionSelector(resolutionSelector).setTargetRotation(rotation).build()

        // The processor is created once per addAnalysis call, and every frame is passed the same
        // instance.
        val processorOptions = ProcessorOptions.Builder().addFlags(256, 2048).build()
        val proc = ProcessorProvider.getProcessor(processorOptions)

        // The analyzer runs on executor and does not close the frame. onResult must close the
        // ImageProxy, because CameraX delivers no further frames until it does.
        imageAnalysis.setAnalyzer(executor) { frame ->
            onResult(proc, frame)
        }

        useCases.add(imageAnalysis)
        return this
    }

    /**
     * Binds the use cases to the [LifecycleOwner]
     */
    fun bind(lifecycleOwner: LifecycleOwner) {

        // unbindAll clears every use case bound through this process-wide provider, including ones
        // bound elsewhere, before the list is bound again.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, *(useCases.toTypedArray()))
    }
    companion object
}

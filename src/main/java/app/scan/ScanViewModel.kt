package app.scan

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera2.CameraFrame
import app.logging.AppLog
import app.processor.Processor
import app.scan.ScanState.ScanError
import app.scan.ScanState.ScanIdle
import app.scan.ScanState.ScanNotFound
import app.scan.ScanState.ScanReady
import app.scan.ScanState.Scanning
import app.scanner.analytics.ScannerAnalytics
import app.strings.bk_2
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Abstract [ViewModel] for scanning QR codes to extract links and act upon them.
 * <br></br>Implementation classes must override the [ScanViewModel.scanLink] method to perform the required actions on the extracted link.
 */
abstract class ScanViewModel(
    private val listener: ScanListener,
    val labelId: Int,
    val iconId: Int,
) : ViewModel() {
    /**
     * The flow starts as ScanReady, while reset() moves it to ScanIdle. Nothing here sets it to
     * null.
     */
    private val mutableState: MutableStateFlow<ScanState?> =
        MutableStateFlow(ScanReady)
    val state: StateFlow<ScanState?> = mutableState.asStateFlow()
    /**
     * This is cleared only by reset(), so after one accepted batch every later batch is ignored
     * until reset() is called.
     */
    private var scanning = false

    /**
     * Reset the [ScanViewModel.state] to [ScanState.ScanIdle].
     */
    fun reset() {
        scanning = false
        mutableState.value = ScanIdle
    }

    /**
     * Processes a list of scanned barcodes, extracting
     * the link and then processing that link.
     *
     * @param barcodes the list of scanned barcodes
     */
    fun processBarcodes(barcodes: List<L3.a_2>) {
        // An empty list leaves both the flag and the state unchanged.
        if (scanning || barcodes.isEmpty()) return

        // The flag is set before any coroutine starts, so frames delivered while links resolve are
        // dropped.
        scanning = true
        mutableState.value = Scanning
        for (barcode in barcodes) {
            // Each barcode gets its own coroutine, and each may write the state. With several
            // barcodes, the last one to finish decides the final state.
            viewModelScope.launch {
                // A barcode without a link is skipped and does not change the state.
                val link = barcode.d() ?: return@launch
                AppLog.debug(bk_2.a(34949) + link)
                try {
                    // Only the first value is taken. The flow from LinkViewModel emits exactly
                    // one.
                    val success = scanLink(link).first()
                    if (success) {
                        // Link processed successfully
                        ScannerAnalytics.trackScanSuccess()
                    } else {
                        // No destination found
                        ScannerAnalytics.trackScanFailure()
                        // On success the state stays Scanning, and the outcome reaches the
                        // listener through scanLink.
                        mutableState.value = ScanNotFound
                    }
                } catch (ex: Exception) {
                    // This catches exceptions from both building and collecting the flow. The link
                    // is logged before the state moves to ScanError.
                    AppLog.error(bk_2.a(34950), link)
                    showError(ex)
                }
            }
        }
    }

    /**
     * Scans the given link, and returns a flow indicating whether the link succeeded.
     * <br></br>Implementors must invoke operations on the link upon execution of this method.
     *
     * @param link the link
     */
    @Throws(UnsupportedEncodingException::class, URISyntaxException::class)
    abstract fun scanLink(link: String): Flow<Boolean>

    /**
     * Signal a cancel to the listener.
     */
    fun cancel() {
        listener.onCancel()
    }

    /**
     * Sets the state to the [ScanError] state.
     *
     * @param ex the exception
     */
    fun showError(ex: Exception) {
        // This is also called when image processing fails, not only for link errors.
        AppLog.error(ex, bk_2.a(29524))
        mutableState.value = ScanError(ex)
    }

    /**
     * Signal a retry to the listener.
     */
    fun retry() {
        listener.onRetry()
    }

    /**
     * Processes the given [ImageProxy] object using the given processor, and sends the
     * processed data to the [ScanViewModel.processBarcodes] method
     * for processing as a list of scanned codes.
     *
     * @param processor the processor
     * @param proxy     the image to process
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun processImage(processor: Processor, proxy: ImageProxy) {
        val image = proxy.image
        if (image != null) {
            // The rotation from the proxy's image info is passed along with the image.
            val frame = CameraFrame.ofImage(image, proxy.imageInfo.rotationDegrees)
            // The proxy is closed on completion, after success or failure. CameraX supplies
            // further frames only once the proxy is closed.
            processor.process(frame)
                .addOnSuccessListener { data: List<L3.a_2> ->
                    this.processBarcodes(
                        data
                    )
                }
                .addOnFailureListener { ex: Exception -> showError(ex) }
                .addOnCompleteListener { proxy.close() }
        }
    }

    companion object {
        const val ZERO = 0

        init {
            bk_2.a(ScanViewModel::class.java, 643)
        }
    }

    /**
     * Listener for events on scannable QR code.
     */
    interface ScanListener {
        /**
         * The scan was cancelled.
         */
        fun onCancel()

        /**
         * The scan was requested to retry.
         */
        fun onRetry()
    }
}

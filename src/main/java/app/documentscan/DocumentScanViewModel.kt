/*
 * Connects a screen to a scanner object and a router, and publishes three state flows: the shown
 * page result, a loading flag and the options passed with the last result. The scanner must be
 * supplied through setScanner before any start, stop, finish, pause or focus call. emitResult
 * stores the options, turns loading on and publishes the page after a delay. restartScanning later
 * clears loading and, depending on those stored options, either pauses the scanner or clears the
 * result. Failures are logged, and only errorFormingKey also sends the user to an error screen.
 */
package app.documentscan

import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragmenthost.ClickEvent
import app.logging.AppLog
import app.model16.DocumentType
import app.scan.screen.DocumentScanScreen
import app.state5.CaptureErrorModel
import app.state5.CaptureOptions
import app.state5.DocumentPageModel
import app.state5.ResultModel
import app.state5.SelectionKey
import com.obtavex.ui.viewmodel.identification.documentscan.DocumentScanException
import app.strings.bk_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DocumentScanViewModel(
    private val router: DocumentScanRouter,
    private val config: DocumentType
) : ViewModel() {

    /**
     * Reading this before setScanner has run throws UninitializedPropertyAccessException, so every
     * scanner call depends on that order.
     */
    private lateinit var scanner: ClickEvent

    private val mutableEvents = MutableStateFlow<DocumentPageModel?>(null)
    val events = mutableEvents.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Holds the options from the most recent emitResult call, possibly null; restartScanning reads
     * its first flag.
     */
    private val mutableError = MutableStateFlow<CaptureOptions?>(null)
    val error = mutableError.asStateFlow()

    fun startScanning() {
        scanner.start()
    }

    fun stopScanning() {
        scanner.stop()
    }

    fun finishScanning() {
        scanner.finish()
        DocumentScanScreen.redoScan()

        // The reset runs as a coroutine in viewModelScope, so it lands after finish and redoScan
        // have already returned.
        viewModelScope.launch {
            mutableEvents.emit(null)
            mutableLoading.value = false
        }
    }

    fun restartScanning() = viewModelScope.launch {
        DocumentScanScreen.confirmScan()

        mutableLoading.value = false
        // Only a true first flag pauses the scanner. False or no stored options (null) clears the
        // shown result instead.
        when (error.value?.first) {
            true -> {
                pauseScanning()
            }

            else -> {
                mutableEvents.emit(null)
            }
        }
    }

    fun emitResult(
        result: DocumentPageModel,
        estimate: Map<SelectionKey, DocumentMetadata>,
        orderedLocalFirst: CaptureOptions?
    ) {
        mutableError.value = orderedLocalFirst
        // Loading becomes true at once, but the result arrives only after the 1500 ms delay;
        // finishScanning or restartScanning set it back to false.
        mutableLoading.value = true

        viewModelScope.launch {
            delay(1500)
            mutableEvents.emit(result)
        }

        // Runs right away, before the delayed emission has happened.
        router.hideDetails(estimate)
    }

    fun emitError(
        keyReport: SelectionKey,
        estimate: Map<SelectionKey, DocumentMetadata>
    ) {
        router.hideDetails(estimate)

        // Only logs here: unlike errorFormingKey, no error screen is shown.
        AppLog.logger.error(DocumentScanException(bk_2.a(55853) + keyReport))
    }

    fun emitResult(result: ResultModel) {
        router.showResult(result)
    }

    fun errorFormingKey(
        errorModel: CaptureErrorModel,
        info: Map<SelectionKey, DocumentMetadata>
    ) {
        router.hideDetails(info)

        AppLog.logger.error(DocumentScanException(bk_2.a(55863) + errorModel))

        router.showError(errorModel)
    }

    fun setScanner(scanner: ClickEvent) {
        this.scanner = scanner
    }

    fun setFocusArea(focusArea: Rect) {
        scanner.setFocusArea(focusArea)
    }

    fun getConfig(): DocumentType = config

    fun navigateBack() {
        router.close()
    }

    fun navigateToRoot() {
        // Passes this instance to the router, whereas navigateBack only asks it to close.
        router.onViewModelDestroyed(this)
    }

    fun pauseScanning() {
        scanner.pause()
    }
}

/*
 * Records analytics for the document scan flow through the logger from LoggerHolder.getLogger.
 * Each scan or result method stores its screen name in the shared screenName field and logs a
 * screen view for it. confirmScan and redoScan then log a button click against whichever screen
 * was stored last. So a scan or result method must run before either click method, because reading
 * the unset lateinit field throws UninitializedPropertyAccessException.
 */
package app.scan.screen

import analytics.source.LoggerHolder

object DocumentScanScreen {
    /** This object, for callers that ask for the instance. */
    val instance: DocumentScanScreen get() = this


    /**
     * Holds a function reference rather than a logger, so every log call asks LoggerHolder for the
     * logger at that moment.
     */
    private var screenProvider = LoggerHolder::getLogger
    /**
     * Last screen shown; every scan and result method sets it, and confirmScan and redoScan read
     * it to tie their clicks to that screen.
     */
    private lateinit var screenName: String

    fun confirmScan() {
        // After scanPassport, this logs the arguments Screen_documentScan_passport, button,
        // clicked and confirm_scan, in that order.
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanAction.CLICKED.value, ScanEvent.CONFIRM_SCAN.value)
    }

    /**
     * Each scan and result method below assigns the name first and then logs, so the view event
     * and any later clicks carry the same name.
     */
    fun scanDriverLicense() {
        screenName = ScreenName.DOCUMENT_SCAN_DRIVER_LICENSE.value
        screenProvider().logScreenView(screenName)
    }

    fun scanFrenchIdCard() {
        screenName = ScreenName.DOCUMENT_SCAN_FRENCH_ID_CARD.value
        screenProvider().logScreenView(screenName)
    }

    fun scanIdCard() {
        screenName = ScreenName.DOCUMENT_SCAN_ID_CARD.value
        screenProvider().logScreenView(screenName)
    }

    fun scanPaperId() {
        screenName = ScreenName.DOCUMENT_SCAN_PAPER_ID.value
        screenProvider().logScreenView(screenName)
    }

    fun scanPassport() {
        screenName = ScreenName.DOCUMENT_SCAN_PASSPORT.value
        screenProvider().logScreenView(screenName)
    }

    fun scanProofOfAddress() {
        screenName = ScreenName.DOCUMENT_SCAN_PROOF_OF_ADDRESS.value
        screenProvider().logScreenView(screenName)
    }

    fun redoScan() {
        // Same click shape as confirmScan; only the final value, redo_scan, differs.
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanAction.CLICKED.value, ScanEvent.REDO_SCAN.value)
    }

    fun scanResidencePermit() {
        screenName = ScreenName.DOCUMENT_SCAN_RESIDENCE_PERMIT.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultBackAngled() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_BACK_ANGLED.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultBack() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_BACK.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultFrontAngled() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_FRONT_ANGLED.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultFront() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_FRONT.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultInsideLeft() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_INSIDE_LEFT.value
        screenProvider().logScreenView(screenName)
    }

    fun scanResultInsideRight() {
        screenName = ScreenName.DOCUMENT_SCAN_RESULT_INSIDE_RIGHT.value
        screenProvider().logScreenView(screenName)
    }

    private enum class ScanElement(val value: String) {BUTTON("button")}

    private enum class ScanAction(val value: String) {CLICKED("clicked")}

    private enum class ScanEvent(val value: String) {CONFIRM_SCAN("confirm_scan"), REDO_SCAN("redo_scan")}

    /**
     * These are the names sent to analytics; renaming one changes the name logged for every event
     * on that screen.
     */
    private enum class ScreenName(val value: String) {
        DOCUMENT_SCAN_PASSPORT("Screen_documentScan_passport"),
        DOCUMENT_SCAN_FRENCH_ID_CARD("Screen_documentScan_frenchIdCard"),
        DOCUMENT_SCAN_ID_CARD("Screen_documentScan_idCard"),
        DOCUMENT_SCAN_DRIVER_LICENSE("Screen_documentScan_driverLicense"),
        DOCUMENT_SCAN_RESIDENCE_PERMIT("Screen_documentScan_residencePermit"),
        DOCUMENT_SCAN_PAPER_ID("Screen_documentScan_paperId"),
        DOCUMENT_SCAN_PROOF_OF_ADDRESS("Screen_documentScan_proofOfAddress"),
        DOCUMENT_SCAN_RESULT_FRONT("Screen_documentScan_resultFront"),
        DOCUMENT_SCAN_RESULT_FRONT_ANGLED("Screen_documentScan_resultFrontAngled"),
        DOCUMENT_SCAN_RESULT_BACK("Screen_documentScan_resultBack"),
        DOCUMENT_SCAN_RESULT_BACK_ANGLED("Screen_documentScan_resultBackAngled"),
        DOCUMENT_SCAN_RESULT_INSIDE_LEFT("Screen_documentScan_resultInsideLeft"),
        DOCUMENT_SCAN_RESULT_INSIDE_RIGHT("Screen_documentScan_resultInsideRight")
    }
}

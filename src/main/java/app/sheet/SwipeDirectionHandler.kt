/*
 * Reports a scan result to ScanResultTracker according to the page's capture side.
 */
package app.sheet

import app.scan.screen.ScanResultTracker
import app.state5.CaptureSide
import app.state5.DocumentPageModel

class SwipeDirectionHandler(private val page: DocumentPageModel) {

    fun run() {
        // For FRONT and BACK, a selected page reports the angled variant. The inside sides ignore
        // selected, and any other label reports nothing.
        when (page.label) {
            CaptureSide.FRONT -> if (page.selected) ScanResultTracker.instance.scanResultFrontAngled() else ScanResultTracker.instance.scanResultFront()
            CaptureSide.BACK -> if (page.selected) ScanResultTracker.instance.scanResultBackAngled() else ScanResultTracker.instance.scanResultBack()
            CaptureSide.INSIDE_LEFT -> ScanResultTracker.instance.scanResultInsideLeft()
            CaptureSide.INSIDE_RIGHT -> ScanResultTracker.instance.scanResultInsideRight()
            else -> {}
        }
    }
}

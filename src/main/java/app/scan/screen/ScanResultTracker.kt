package app.scan.screen

/** [DocumentScanScreen] under the name the scan result sheet imports. */
typealias ScanResultTracker = DocumentScanScreen

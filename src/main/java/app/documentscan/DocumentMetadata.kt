package app.documentscan

/**
 * The scanner's detail for a step action it refused, keyed by the refusal in the maps the
 * document scan view model hands to [DocumentScanRouter.hideDetails]. Nothing in the scan flow
 * reads into it; it is passed on as the scanner gave it.
 */
typealias DocumentMetadata = Any

// Stand-in for the shrunk name of ML Kit's barcode scanner client (J3.a_2), which no registry
// serves: the app's own frame processor, app.processor.Processor, under that name.
package J3

/** A barcode scanner: processes camera frames into barcodes. */
typealias a_2 = app.processor.Processor

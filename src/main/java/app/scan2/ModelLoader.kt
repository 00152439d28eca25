package app.scan2

/**
 * The settings a document scanner is built from: what it scans ([getConfig]) and whether it starts
 * by itself once shown.
 */
interface ModelLoader {
    /** Whether scanning starts as soon as the scanner is ready, without a start call. */
    val shouldStartAutomatically: Boolean

    /** The document and capture settings the scanner is built from. */
    fun getConfig(): ScanConfig
}

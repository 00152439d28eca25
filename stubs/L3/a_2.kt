// Stand-in for the shrunk name of ML Kit's Barcode (L3.a_2), which no registry serves. Plain
// stand-in: no scanner is here, so no barcode is made from a frame.
package L3

/** A detected barcode holding its [rawValue]. */
class a_2(private val rawValue: String?) {
    /** The barcode's text, null when it holds none. */
    fun d(): String? = rawValue
}

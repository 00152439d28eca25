package app.scan2

/**
 * A tag the scanner gives a scan session or a page of results. Only its [name] is read: the scan
 * fragment reports the names of a finished session's tags.
 */
interface CustomParcelable {
    /** The tag's name. */
    val name: String
}

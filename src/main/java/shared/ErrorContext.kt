package shared

/**
 * The icon an error dialog shows for each part of the app; 0 shows the dialog without an icon.
 */
object ErrorContext {
    const val BANKING: Int = 0
}

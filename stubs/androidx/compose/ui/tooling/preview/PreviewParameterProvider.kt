// Stand-in for androidx.compose.ui.tooling.preview.PreviewParameterProvider (ui-tooling-preview,
// not served by Maven Central).
package androidx.compose.ui.tooling.preview

/** Supplies the values that a preview is drawn with, one preview per value. */
interface PreviewParameterProvider<T> {
    /** The values to preview. */
    val values: Sequence<T>

    /** How many values there are. */
    val count: Int get() = values.count()
}

/*
 * Immutable capture step state that advance copies one step forward.
 */
package app.state5

data class CaptureOptions(
    val first: Boolean,
    val index: Int,
    val entry: CaptureSide,
    val even: Boolean,
    val last: Boolean,
) {
    /**
     * For example, index 2 and i 3 give first true, index 3, and even true, because even is taken
     * from the old index.
     */
    fun advance(i: Int): CaptureOptions =
        CaptureOptions((i <= index + 1), index + 1, entry.sideFor(if (index < i) index + 1 else index), index % 2 == 0, last)
}

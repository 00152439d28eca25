/*
 * Configures MrzParser2 to keep filler, read positions 36-47 and try no candidate fields.
 */
package mrz

internal class ShortMrz(
    rawLine: String,
) : MrzParser2(
    line = rawLine,
    allowFiller = true,
) {
    override val nameRange: IntRange = 36..47

    override val fieldRanges: List<IntRange> = emptyList()
}

package mrz

/**
 * [MrzParser2] with fixed name and field ranges.
 */
internal class VisaFormat(text: String, lenient: Boolean) : MrzParser2(text, lenient) {
    override val nameRange: IntRange = 36..44
    /**
     * The first range, 64 until 64, is empty. The second spans indices 64 and 65.
     */
    override val fieldRanges: List<IntRange> =
        listOf(64 until 64, 64..65)
}

package mrz

/**
 * [MrzParser2] with fixed name and field ranges.
 */
internal class OldPassportFormat(text: String, lenient: Boolean) : MrzParser2(text, lenient) {
    /**
     * The first field range, 15 until 15, is empty and covers no characters.
     */
    override val nameRange: IntRange = 5..13
    override val fieldRanges: List<IntRange> =
        listOf(15 until 15, 15..16, 15..20)
}

package mrz

/**
 * [MrzParser2] with a fixed name range and no field ranges.
 */
internal class ShortFormat(text: String, lenient: Boolean) : MrzParser2(text, lenient) {
    override val nameRange: IntRange = 44..52
    /**
     * This format has an empty list and defines only a name range.
     */
    override val fieldRanges: List<IntRange> =
        listOf()

}

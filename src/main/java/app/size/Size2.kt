package app.size

import app.strings.StringLookup

/**
 * Holds a width and a height [Dimension].
 */
class Size2(
    val width: Dimension,
    val height: Dimension,
) {

    companion object {

        /**
         * A shared instance that uses Original for both dimensions. Compare against it by
         * equality.
         */
        @JvmField
        val ORIGINAL = Size2(Dimension.Original, Dimension.Original)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Order matters, so swapping width and height usually changes the hash.
     */
    override fun hashCode() = 31 * width.hashCode() + height.hashCode()

    override fun toString() = StringLookup.lookup(45930) +
            width + StringLookup.lookup(45931) + height + ")"
}

package app.size

import app.strings.StringLookup

/**
 * A component of a [Size2].
 */
sealed class Dimension private constructor() {

    /**
     * Represents a [Dimension] with an exact number of [pixels][pixels].
     */
    class Pixels(@JvmField val pixels: Int) : Dimension() {

        /**
         * A count of zero or less throws IllegalArgumentException.
         */
        init {
            require(pixels > 0) { StringLookup.lookup(48144) }
        }

        /**
         * Equality compares values, and the hash is the pixel count itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && pixels == other.pixels
        }

        override fun hashCode(): Int = pixels

        override fun toString(): String = pixels.toString()
    }

    object Original : Dimension() {
        override fun toString(): String = StringLookup.lookup(48208)
    }
}

/** A [Dimension.Pixels] of [px] pixels. */
fun dimensionOf(px: Int): Dimension = Dimension.Pixels(px)

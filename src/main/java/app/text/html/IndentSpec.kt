/*
 * Describes one indented block through its nesting level, the Density used to size it, the
 * horizontal offset of its marker and the marker text returned by toString. QuoteIndent shows a
 * fixed looked-up string at an offset of 5 density-scaled pixels. ListIndent shows its item number
 * followed by a looked-up suffix, with offset 0. BlockTagHandler places these as zero-width
 * markers, and IndentMarginSpan uses them for margin width and drawing.
 */
package app.text.html

import androidx.compose.ui.unit.Density
import app.strings.StringLookup
import kotlin.math.max

sealed interface IndentSpec {
    val offset: Int
    // one indent step, scaled by screen density and by a font scale of at least 1
    val indentWidth: Int
        get() = (17 * density.density * max(density.fontScale, 1f)).toInt()
    val level: Int
    val density: Density

    class QuoteIndent(
        override val density: Density,
        override val level: Int
    ): IndentSpec {
        /**
         * For density 2.5, this gives (12.5).toInt() = 12.
         */
        override val offset = (5 * density.density).toInt()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuoteIndent) return false
            if (density != other.density) return false
            if (level != other.level) return false
            return true
        }
        /**
         * Built from the same two fields that equals compares, so quotes that are equal hash
         * alike.
         */
        override fun hashCode() = density.hashCode() * 31 + level
        override fun toString() = StringLookup.get(22891)
    }

    class ListIndent(
        private val index: Int,
        override val density: Density,
        override val level: Int
    ): IndentSpec {
        override var offset = 0
            private set
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListIndent) return false
            if (index != other.index) return false
            if (density != other.density) return false
            if (level != other.level) return false
            return true
        }
        /**
         * Combines index, density and level, the same fields equals checks, so equal list markers
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = index
            result = 31 * result + density.hashCode()
            result = 31 * result + level
            return result
        }
        /**
         * Item 3 produces "3" followed by the looked-up suffix. The same text is also spoken in
         * the TtsSpan.
         */
        override fun toString() = "$index${StringLookup.get(22942)}"
    }
}

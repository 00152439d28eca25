/*
 * Two-value serializable enum whose parser maps empty text to null.
 */
package auth

import kotlinx.serialization.Serializable

@Serializable
enum class Color2 {
    GREEN, BLUE;

    companion object {
        fun parse(s: String): Color2? {
            return if (s.length > 0) {
                // Only an exact, case-sensitive name matches; any other text throws
                // IllegalArgumentException.
                valueOf(s)
            } else null
        }

    }
}

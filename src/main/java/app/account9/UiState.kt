/*
 * Defines a closed set of three singleton UI states. Each object defines equality by identity or
 * type, a fixed hash code and a toString from StringLookup, so the states compare, hash and print
 * consistently.
 */
package app.account9

import app.strings.StringLookup

sealed class UiState {
    object First : UiState() {
        /**
         * Also matches any other instance of First, not only the singleton reference.
         */
        override fun equals(other: Any?): Boolean = this === other || other is First

        override fun hashCode(): Int = -1059445756

        override fun toString(): String = StringLookup.a(52469)
    }

    object Second : UiState() {
        override fun equals(other: Any?): Boolean = this === other || other is Second

        override fun hashCode(): Int = -1646123176

        override fun toString(): String = StringLookup.a(52811)
    }

    object Third : UiState() {
        override fun equals(other: Any?): Boolean = this === other || other is Third

        override fun hashCode(): Int = 1889938475

        override fun toString(): String = StringLookup.a(52815)
    }
}

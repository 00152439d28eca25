/*
 * Sealed result type with three cases, each wrapping one String. Because the class is sealed, a
 * when over Outcome can list Success, Failure and Pending and need no else branch. Each case
 * compares by its own class and its value, so Success("a") and Failure("a") are unequal.
 */
package auth

import app.strings.StringLookup

sealed class Outcome {
    class Success(val value: String) : Outcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A different subclass fails here even when it holds the same string.
            if (other !is Success) return false
            val that = other
            if (value != that.value) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash uses only the value, so Success("a") and Pending("a") hash alike; this is
            // allowed because their equals still differs.
            var result: Int = value.hashCode()
            return result
        }

        override fun toString(): String {
            val value: String = this.value
            // Wraps the value in looked-up prefix and suffix text.
            return StringLookup.lookup(29264) + value + StringLookup.lookup(29265)
        }
    }

    class Failure(val value: String) : Outcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            val that = other
            if (value != that.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = value.hashCode()
            return result
        }

        override fun toString(): String {
            val value: String = this.value
            // Uses its own lookup keys, so a Failure prints differently from a Success.
            return StringLookup.lookup(29163) + value + StringLookup.lookup(29164)
        }
    }

    class Pending(val value: String) : Outcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pending) return false
            val that = other
            if (value != that.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = value.hashCode()
            return result
        }

        override fun toString(): String {
            val value: String = this.value
            // Uses the same pattern with a third pair of keys.
            return StringLookup.lookup(29199) + value + StringLookup.lookup(29200)
        }
    }
}

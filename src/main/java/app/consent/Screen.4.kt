package app.consent

import app.strings.StringLookup
import kotlinx.serialization.Serializable

// This file holds part of the Screen class: the Accepted, Cancel, Prompt and
// Questionnaire variants, with their equality, hash and text methods.
sealed class Screen {
    @Serializable
    object Accepted : Screen()

    @Serializable
    data object Cancel : Screen() {
        /**
         * Returns looked-up text instead of the data object's default name.
         */
        override fun toString(): String {
            return StringLookup.get(34400)
        }
    }

    @Serializable
    class Prompt(val title: String, val buttonText: String, val helpPage: String) : Screen() {
        /**
         * Equal only when all three strings match. Update hashCode together with this check so
         * equal prompts always hash the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Prompt) return false

            if (title != other.title) return false
            if (buttonText != other.buttonText) return false
            if (helpPage != other.helpPage) return false

            return true
        }

        /**
         * Folds the field hashes in declaration order with factor 31, and Int overflow simply
         * wraps. With field hashes 1, 2 and 3: (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (buttonText.hashCode())
            result = 31 * result + (helpPage.hashCode())
            return result
        }

        override fun toString(): String {
            return StringLookup.get(36577) + title + StringLookup.get(36578) + buttonText +
                StringLookup.get(36579) + helpPage + StringLookup.get(36580)
        }
    }

    @Serializable
    class Questionnaire(
        val title: String,
        val helpPage: String,
        val amounts: Map<String, String>,
        val amountPlaceholder: String,
        val frequencies: Map<String, String>,
        val frequencyPlaceholder: String,
        private val frequencyDefaultAnswer: String
    ) : Screen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Questionnaire) return false

            if (title != other.title) return false
            if (helpPage != other.helpPage) return false
            // Map equality compares entries by content and ignores insertion order.
            if (amounts != other.amounts) return false
            if (amountPlaceholder != other.amountPlaceholder) return false
            if (frequencies != other.frequencies) return false
            if (frequencyPlaceholder != other.frequencyPlaceholder) return false
            // The private default answer also counts, so two questionnaires differing only there
            // are unequal.
            if (frequencyDefaultAnswer != other.frequencyDefaultAnswer) return false

            return true
        }

        /**
         * Hashes the same seven fields that equals compares, in the same 31-fold way as Prompt.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (helpPage.hashCode())
            result = 31 * result + (amounts.hashCode())
            result = 31 * result + (amountPlaceholder.hashCode())
            result = 31 * result + (frequencies.hashCode())
            result = 31 * result + (frequencyPlaceholder.hashCode())
            result = 31 * result + (frequencyDefaultAnswer.hashCode())
            return result
        }

        /**
         * The output includes the private default answer.
         */
        override fun toString(): String {
            return StringLookup.get(36595) + title + StringLookup.get(36596) + helpPage +
                StringLookup.get(36597) + amounts + StringLookup.get(36598) + amountPlaceholder +
                StringLookup.get(36599) + frequencies + StringLookup.get(36600) + frequencyPlaceholder +
                StringLookup.get(36601) + frequencyDefaultAnswer + StringLookup.get(36602)
        }
    }
}

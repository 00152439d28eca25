package app.consent

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

sealed class Screen {

    @Serializable
    data object Cancel : Screen() {
        /**
         * Overrides the data object's generated name, so string templates and logs show the
         * looked-up text instead of "Cancel".
         */
        override fun toString(): String {
            return StringLookup.lookup(34400)
        }
    }

    /**
     * A plain object rather than a data object, so toString gives the default class name with hash
     * code.
     */
    @Serializable
    object Accepted : Screen()

    @Serializable
    data class Confirmation(
        val title: String,
        val buttonYesText: String,
        val buttonNoText: String,
        val helpPage: String
    ) : Screen()

    @Serializable
    data class CountryPrompts(
        val titleIncomingCountries: String,
        val titleOutgoingCountries: String,
        val helpPageInComingCountries: String,
        val helpPageOutgoingCountries: String,
        val placeholderInComingCountries: String,
        val placeholderOutgoingCountries: String,
        val labelAddInComingCountries: String,
        val labelAddOutgoingCountries: String,
        val countries: Map<String, String>
    ) : Screen()
}

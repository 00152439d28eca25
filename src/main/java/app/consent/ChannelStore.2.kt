package app.consent

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class ChannelStore {

    /**
     * User has accepted this consent page.
     */
    @Serializable
    object Accepted : ChannelStore()

    /**
     * User has cancelled this consent page.
     */
    @Serializable
    data object Cancel : ChannelStore() {
        /**
         * The text comes from the StringLookup entry, not the data object's generated name.
         */
        override fun toString() = StringLookup.get(34400)
    }

    /**
    * A question with a title, a help page and the options that can be given as answer.
    *
    * @property title The title of the question.
    * @property helpPage Help page associated with the question.
    * @property answerOptions A map of possible answers to the question.
    */
    @Serializable
    data class OptionQuestion(
        val title: String,
        val helpPage: String,
        val answerOptions: Map<String, String>) : ChannelStore() {
        /**
         * Looked-up fragments alternate with the fields, and the map prints in Map's own form,
         * such as {a=b}.
         */
        override fun toString() = StringLookup.get(36534) +
                title + StringLookup.get(36535) +
                helpPage + StringLookup.get(36536) +
                answerOptions + StringLookup.get(36537)
    }

    /**
     * A question with a title, a help page and the choices to select from.
     *
     * @property title The title of the question.
     * @property helpPage Help page associated with the question.
     * @property choices A map of possible answers to the question.
     */
    @Serializable
    data class ChoiceQuestion(
        val title: String,
        val helpPage: String,
        val choices: Map<String, String>) : ChannelStore() {
        /**
         * Same layout as OptionQuestion, with choices in place of answerOptions.
         */
        override fun toString() = StringLookup.get(36547) +
                title + StringLookup.get(36548) +
                helpPage + StringLookup.get(36549) +
                choices + StringLookup.get(36550)
    }

    /**
     * A consent item with a single prompt holding the name of the child.
     *
     * @property childName The name input to the prompt field.
     */
    @Serializable
    data class ChildNamePrompt(val childName: String) : ChannelStore() {
        /**
         * The child's name goes straight into this string, so logging the object shows it.
         */
        override fun toString() = StringLookup.get(36490) +
                childName + StringLookup.get(36491)
    }

}

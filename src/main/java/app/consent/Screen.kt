/*
 * Defines the closed set of screens a consent flow can show, each case of the sealed Screen
 * carrying the texts, options, limits or accounts that screen needs. Most cases are @Serializable,
 * so kotlinx.serialization can encode a Screen with its case tagged by serial name. Notice,
 * ConsentDialog and Transient are not annotated and are left out of that serializer. Several cases
 * are plain classes whose hand-written equals and hashCode compare and hash every constructor
 * value in order, as a data class would. Their toString builds text by placing string table
 * entries from StringLookup or bk_2 around the field values. Blank and Transient share the sealed
 * Leaf, so a when can match both with one branch.
 */
package app.consent

import app.account6.AccountType
import app.address.AddressMode
import app.data.raw.BankAccount
import app.finance.CurrencyAmount
import app.rejection.RejectionAction
import app.relation.RelationSummary
import app.strings.StringLookup
import app.strings.bk_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over Screen can list its cases without an else branch, and the compiler
 * flags any that are missed.
 *
 * Transient is no registered subclass here, so encoding it as a Screen throws instead of being
 * saved.
 */
@Serializable
sealed class Screen {

    @Serializable
    data class AmountRangeStep(
        val existingCounterAccount: List<BankAccount>,
        val minimumAmount: CurrencyAmount,
        val maximumAmount: CurrencyAmount,
    ) : Screen()

    /**
     * childName is nullable, so this step can be built with no child named; contactDetailsType
     * picks one AddressMode.
     */
    @Serializable
    data class ContactStep(
        val childName: String?,
        val contactDetailsType: AddressMode,
        val contextualInfoTopic: String,
    ) : Screen()

    /**
     * Its only content is message, so equals, hashCode and copy cover just that string.
     */
    @Serializable
    data class MessageStep(val message: String) : Screen()

    /**
     * A data object, so its equals accepts any instance of Cancel, including one made while
     * decoding, and its generated toString is replaced below.
     */
    @Serializable
    data object Cancel : Screen() {
        /**
         * The whole text is the single entry 34400, read through StringLookup.lookup rather than
         * the get the other screens use; no field values are added, as Cancel has none.
         */
        override fun toString(): String {
            return StringLookup.lookup(34400)
        }
    }

    /**
     * A plain object rather than a data object, so toString gives the default class name with hash
     * code, and equality is by identity.
     */
    @Serializable
    object Accepted : Screen()

    /**
     * Has the same four texts as Confirm, but the two are distinct types: a Confirmation and a
     * Confirm with equal texts are never equal, and a when must handle each.
     */
    @Serializable
    data class Confirmation(
        val title: String,
        val buttonYesText: String,
        val buttonNoText: String,
        val helpPage: String
    ) : Screen()

    /**
     * The incoming and outgoing sides each get their own title, help page, placeholder and add
     * label, while one countries map serves both.
     */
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

    /**
     * Has the same values as Questionnaire but as a data class, so equals, hashCode, copy and
     * toString are generated, and frequencyDefaultAnswer is public here and private there.
     */
    @Serializable
    data class AmountForm(
        val title: String,
        val helpPage: String,
        val amounts: Map<String, String>,
        val amountPlaceholder: String,
        val frequencies: Map<String, String>,
        val frequencyPlaceholder: String,
        val frequencyDefaultAnswer: String,
    ) : Screen()

    /** Yes / No confirmation screen. */
    @Serializable
    data class Confirm(
        val title: String,
        val buttonYesText: String,
        val buttonNoText: String,
        val helpPage: String,
    ) : Screen()

    data class Notice(
        val title: String,
        val subtitle: String,
        val primaryText: String,
        val secondaryText: String,
        val footerText: String,
        val valueLabels: Map<String, String>,
        val valueHints: Map<String, String>,
    ) : Screen() {
        /** The main text; the same as [primaryText]. */
        val text: String get() = primaryText
    }

    /**
     * A plain class whose members below give the value equality of a data class, but with no copy
     * or componentN functions.
     */
    @Serializable
    class Prompt(val title: String, val buttonText: String, val helpPage: String) : Screen() {
        /**
         * The same instance is equal at once; any other type is not, even with the same texts;
         * otherwise all three texts must match.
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
         * Folds the field hashes in the order equals compares them, with factor 31, so equal
         * objects get equal hashes; with hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (buttonText.hashCode())
            result = 31 * result + (helpPage.hashCode())
            return result
        }

        /**
         * Places four string table entries around the three texts; the entries are looked up on
         * each call.
         */
        override fun toString(): String {
            return StringLookup.get(36577) + title + StringLookup.get(36578) + buttonText +
                StringLookup.get(36579) + helpPage + StringLookup.get(36580)
        }
    }

    /**
     * frequencyDefaultAnswer is private, yet equals still reads it from the other object, which
     * Kotlin allows within the same class.
     */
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
        /**
         * Maps compare by their entries, so two Questionnaires whose maps hold the same pairs are
         * equal whatever the map type or iteration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Questionnaire) return false

            if (title != other.title) return false
            if (helpPage != other.helpPage) return false
            if (amounts != other.amounts) return false
            if (amountPlaceholder != other.amountPlaceholder) return false
            if (frequencies != other.frequencies) return false
            if (frequencyPlaceholder != other.frequencyPlaceholder) return false
            if (frequencyDefaultAnswer != other.frequencyDefaultAnswer) return false

            return true
        }

        /**
         * Folded in the same order as equals compares; a map's hash depends only on its entries,
         * in line with map equality.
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
         * Prints the private frequencyDefaultAnswer as well, and each map through its own
         * toString.
         */
        override fun toString(): String {
            return StringLookup.get(36595) + title + StringLookup.get(36596) + helpPage +
                StringLookup.get(36597) + amounts + StringLookup.get(36598) + amountPlaceholder +
                StringLookup.get(36599) + frequencies + StringLookup.get(36600) + frequencyPlaceholder +
                StringLookup.get(36601) + frequencyDefaultAnswer + StringLookup.get(36602)
        }
    }

    /**
     * requirementCheckboxWording and accounts may be null, which equals, hashCode and toString
     * each handle.
     */
    @Serializable
    class AccountsStep(
        val title: String,
        val helpPage: String,
        val maxCounterAccounts: Int,
        val showRequirementCheckbox: Boolean,
        val requirementCheckboxWording: String?,
        val accounts: List<BankAccount>?
    ) : Screen() {
        /**
         * != on the nullable values is null-safe: two nulls match, while a null and a value do
         * not.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountsStep) return false

            if (title != other.title) return false
            if (helpPage != other.helpPage) return false
            if (maxCounterAccounts != other.maxCounterAccounts) return false
            if (showRequirementCheckbox != other.showRequirementCheckbox) return false
            if (requirementCheckboxWording != other.requirementCheckboxWording) return false
            if (accounts != other.accounts) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + helpPage.hashCode()
            // The Int is added as is, since an Int hashes to its own value; title and helpPage
            // hashes of 0 with maxCounterAccounts 5 give 31*(31*0+0)+5 = 5 at this step.
            result = 31 * result + maxCounterAccounts
            result = 31 * result + showRequirementCheckbox.hashCode()
            // A null wording counts as 0, so it hashes like a wording whose hash is 0; equals
            // still tells the two apart.
            result = 31 * result + (requirementCheckboxWording?.hashCode() ?: 0)
            result = 31 * result + (accounts?.hashCode() ?: 0)
            return result
        }

        /**
         * Reads its entries through bk_2.a, where most of the other screens use StringLookup.get;
         * null values print as null.
         */
        override fun toString(): String {
            return bk_2.a(36281) + title +
                    bk_2.a(36282) + helpPage +
                    bk_2.a(36283) + maxCounterAccounts +
                    bk_2.a(36284) + showRequirementCheckbox +
                    bk_2.a(36285) + requirementCheckboxWording +
                    bk_2.a(36286) + accounts +
            bk_2.a(36287)
        }
    }

    /**
     * Holds both birth date bounds and the flag, where BirthDateCheck holds only the latest bound
     * and the flag.
     */
    @Serializable
    class BirthDateStep(
        val earliestDateOfBirth: Long,
        val latestDateOfBirth: Long,
        val allowEmptyRegistrationNumber: Boolean
    ) : Screen() {
        /**
         * Compares the two bounds and then the flag, returning false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BirthDateStep) return false

            if (earliestDateOfBirth != other.earliestDateOfBirth) return false
            if (latestDateOfBirth != other.latestDateOfBirth) return false
            if (allowEmptyRegistrationNumber != other.allowEmptyRegistrationNumber) return false

            return true
        }

        /**
         * A Long hashes as its low 32 bits xor its high 32 bits, and a Boolean as 1231 for true or
         * 1237 for false; with both bounds 0 and the flag false the result is 31*(31*0+0)+1237 =
         * 1237.
         */
        override fun hashCode(): Int {
            var result = earliestDateOfBirth.hashCode()
            result = 31 * result + latestDateOfBirth.hashCode()
            result = 31 * result + allowEmptyRegistrationNumber.hashCode()
            return result
        }

        /**
         * Same pattern as AccountsStep, with bk_2 entries around the three values.
         */
        override fun toString(): String {
            return bk_2.a(36261) + earliestDateOfBirth +
                    bk_2.a(36262) + latestDateOfBirth +
                    bk_2.a(36263) + allowEmptyRegistrationNumber +
                bk_2.a(36264)
        }
    }

    /**
     * A plain object, not a data object, so its toString is the default class name with hash code;
     * as a Leaf it is caught by a when branch on Leaf.
     */
    @Serializable
    object Blank : Leaf()

    /**
     * A data object directly under Screen rather than a Leaf, so a when branch on Leaf does not
     * catch it.
     */
    @Serializable
    data object Terminal : Screen()

    // Not serializable, so it is never saved or restored with the other screens.
    data object Transient : Leaf()

    /**
     * eligibleChildren may be empty, since the type does not require an entry.
     */
    @Serializable
    data class Group(
        val eligibleChildren: List<RelationSummary>,
    ) : Screen()

    /**
     * Unlike ChildConsent and ChildNamePrompt, childName may be null here.
     */
    @Serializable
    data class Reference(
        val childName: String?,
    ) : Screen()

    /**
     * details may be null or an empty list, and the two are different values for equals and for
     * encoding.
     */
    @Serializable
    data class Section(
        val title: String,
        val details: List<String>?,
    ) : Screen()

    /**
     * Welcome screen with its items and the optional newsletter and welcome gift questions.
     */
    @Serializable()
    class Welcome(
        val url: String,
        val header: String,
        val subTitle: String?,
        val items: List<String>,
        val askNewsletterQuestion: Boolean,
        val askWelcomeGiftQuestion: Boolean,
        val welcomeGiftHeadline: String?
    ): Screen() {
        /**
         * Compares the seven values in declaration order and stops at the first difference; items
         * is compared element by element through List equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Welcome) return false

            if (url != other.url) return false
            if (header != other.header) return false
            if (subTitle != other.subTitle) return false
            if (items != other.items) return false
            if (askNewsletterQuestion != other.askNewsletterQuestion) return false
            if (askWelcomeGiftQuestion != other.askWelcomeGiftQuestion) return false
            if (welcomeGiftHeadline != other.welcomeGiftHeadline) return false

            return true
        }

        /**
         * A null subTitle or welcomeGiftHeadline adds 0, and each flag adds 1231 or 1237.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + header.hashCode()
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + items.hashCode()
            result = 31 * result + askNewsletterQuestion.hashCode()
            result = 31 * result + askWelcomeGiftQuestion.hashCode()
            result = 31 * result + (welcomeGiftHeadline?.hashCode() ?: 0)
            return result
        }

        /**
         * Places eight string table entries around the seven values; null texts print as null.
         */
        override fun toString(): String {
            return StringLookup.get(35155) + url + StringLookup.get(35156) + header + StringLookup.get(35157) + subTitle +
                StringLookup.get(35158) + items + StringLookup.get(35159) + askNewsletterQuestion + StringLookup.get(35160) +
                askWelcomeGiftQuestion + StringLookup.get(35161) + welcomeGiftHeadline + StringLookup.get(35162)
        }
    }

    /**
     * Product-specific screen.
     */
    @Serializable()
    class Product(
        val welcomeMessage: String,
        val productName: String,
        val productSlogan: String,
        val productGroup: AccountType,
        val assetId: String? = null,
        val requirements: List<String>?,
        val showRequirements: Boolean
    ): Screen() {
        /**
         * productGroup is compared through AccountType's own equals; assetId and requirements may
         * be null on either side.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product) return false

            if (welcomeMessage != other.welcomeMessage) return false
            if (productName != other.productName) return false
            if (productSlogan != other.productSlogan) return false
            if (productGroup != other.productGroup) return false
            if (assetId != other.assetId) return false
            if (requirements != other.requirements) return false
            if (showRequirements != other.showRequirements) return false

            return true
        }

        override fun hashCode(): Int {
            var result = welcomeMessage.hashCode()
            result = 31 * result + productName.hashCode()
            result = 31 * result + productSlogan.hashCode()
            result = 31 * result + productGroup.hashCode()
            // assetId defaults to null; with kotlinx.serialization's default settings a null
            // assetId is left out when encoding, and a missing one decodes as null.
            result = 31 * result + (assetId?.hashCode() ?: 0)
            result = 31 * result + (requirements?.hashCode() ?: 0)
            result = 31 * result + showRequirements.hashCode()
            return result
        }

        /**
         * Eight string table entries around the seven values, in constructor order.
         */
        override fun toString(): String {
            return StringLookup.get(35033) + welcomeMessage + StringLookup.get(35034) + productName + StringLookup.get(35035) +
                productSlogan + StringLookup.get(35036) + productGroup + StringLookup.get(35037) + assetId +
                StringLookup.get(35038) + requirements + StringLookup.get(35039) + showRequirements + StringLookup.get(35040)
        }
    }

    /**
     * A separate type from BirthDateStep, so the two are never equal even when their shared values
     * match.
     */
    @Serializable
    class BirthDateCheck(
        val latestDateOfBirth: Long,
        val allowEmptyRegistrationNumber: Boolean
    ) : Screen() {
        /**
         * Equal only when both the bound and the flag match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BirthDateCheck) return false

            if (latestDateOfBirth != other.latestDateOfBirth) return false
            if (allowEmptyRegistrationNumber != other.allowEmptyRegistrationNumber) return false

            return true
        }

        /**
         * With latestDateOfBirth 0 and the flag true: 0*31 + 1231 = 1231.
         */
        override fun hashCode(): Int {
            var result = latestDateOfBirth.hashCode()
            result = 31 * result + allowEmptyRegistrationNumber.hashCode()
            return result
        }

        // The literal parts of the text come from the string table.
        override fun toString(): String {
            return StringLookup.get(34351) + latestDateOfBirth + StringLookup.get(34352) +
                allowEmptyRegistrationNumber + StringLookup.get(34353)
        }
    }

    /**
     * Both texts must match for two Rejections to be equal.
     */
    @Serializable
    class Rejection(val explanation: String, val summary: String) : Screen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rejection) return false

            if (explanation != other.explanation) return false
            if (summary != other.summary) return false

            return true
        }

        /**
         * The same 31-based folding as the other screens, over the two texts in constructor order.
         */
        override fun hashCode(): Int {
            var result = explanation.hashCode()
            result = 31 * result + summary.hashCode()
            return result
        }

        // The literal parts of the text come from the string table.
        override fun toString(): String {
            return StringLookup.get(34493) + explanation + StringLookup.get(34494) +
                summary + StringLookup.get(34495)
        }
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
        val answerOptions: Map<String, String>) : Screen() {
        /**
         * Replaces only the generated toString; equals, hashCode and copy stay the data class's
         * own, over title, helpPage and answerOptions.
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
        val choices: Map<String, String>) : Screen() {
        /**
         * Same pattern as OptionQuestion's toString with its own entries, while ChoiceQuestion2,
         * with the same values, keeps the generated toString.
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
    data class ChildNamePrompt(val childName: String) : Screen() {
        /**
         * Two entries around childName; equality and copy are still the generated ones over
         * childName.
         */
        override fun toString() = StringLookup.get(36490) +
                childName + StringLookup.get(36491)
    }

    /**
     * A consent to confirm: its [confirmationGroups] of label and value pairs, the confirm button
     * and, when [canBeRejected], the reject button with its confirmation dialog.
     */
    data class ConsentDialog(
        val title: String,
        val canBeRejected: Boolean,
        val confirmButtonText: String,
        val confirmationGroups: List<List<Pair<String, String>>>,
        val contextualInfoTopic: String? = null,
        val rejectionAction: RejectionAction? = null,
        val rejectButtonText: String? = null,
        val confirmRejectionTitle: String? = null,
        val confirmRejectionText: String? = null,
    ) : Screen()

    /**
     * The question for the user's nationalities: [questionTitle] asked with a yes and a no button,
     * then the choice of [nationalities] by code.
     */
    @Serializable
    data class NationalityQuestion(
        val questionTitle: String,
        val questionHelpPage: String,
        val questionButtonYesText: String,
        val questionButtonNoText: String,
        val nationalitiesTitle: String,
        val nationalitiesHelpPage: String,
        val nationalitiesPlaceholder: String,
        val nationalitiesAddText: String,
        val nationalities: Map<String, String>,
    ) : Screen()

    /**
     * A question with a title, a help page and the choices to select from, shown on its own
     * page.
     */
    @Serializable
    data class ChoiceQuestion2(
        val title: String,
        val helpPage: String,
        val choices: Map<String, String>,
    ) : Screen()

    /** The consent asked for a child, named [childName]. */
    @Serializable
    data class ChildConsent(val childName: String) : Screen()

    /** A screen with no content of its own. */
    @Serializable
    sealed class Leaf : Screen()
}

package app.consent

import app.data.raw.BankAccount
import app.strings.bk_2
import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over Screen must cover all four cases. A new subclass makes such `when`
 * expressions fail to compile until it is handled.
 */
sealed class Screen {
    @Serializable
    class AccountsStep(
        val title: String,
        val helpPage: String,
        val maxCounterAccounts: Int,
        val showRequirementCheckbox: Boolean,
        val requirementCheckboxWording: String?,
        val accounts: List<BankAccount>?
    ) : Screen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountsStep) return false

            if (title != other.title) return false
            if (helpPage != other.helpPage) return false
            if (maxCounterAccounts != other.maxCounterAccounts) return false
            if (showRequirementCheckbox != other.showRequirementCheckbox) return false
            if (requirementCheckboxWording != other.requirementCheckboxWording) return false
            // List equality is element by element and order-sensitive, so the same accounts in
            // another order make the steps unequal.
            if (accounts != other.accounts) return false

            return true
        }

        /**
         * Hashes exactly the fields equals compares, in the same order, so equal steps always get
         * equal hashes. A null field adds 0.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + helpPage.hashCode()
            result = 31 * result + maxCounterAccounts
            result = 31 * result + showRequirementCheckbox.hashCode()
            result = 31 * result + (requirementCheckboxWording?.hashCode() ?: 0)
            result = 31 * result + (accounts?.hashCode() ?: 0)
            return result
        }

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

    @Serializable
    class BirthDateStep(
        val earliestDateOfBirth: Long,
        val latestDateOfBirth: Long,
        val allowEmptyRegistrationNumber: Boolean
    ) : Screen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BirthDateStep) return false

            if (earliestDateOfBirth != other.earliestDateOfBirth) return false
            if (latestDateOfBirth != other.latestDateOfBirth) return false
            if (allowEmptyRegistrationNumber != other.allowEmptyRegistrationNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = earliestDateOfBirth.hashCode()
            result = 31 * result + latestDateOfBirth.hashCode()
            result = 31 * result + allowEmptyRegistrationNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return bk_2.a(36261) + earliestDateOfBirth +
                    bk_2.a(36262) + latestDateOfBirth +
                    bk_2.a(36263) + allowEmptyRegistrationNumber +
                bk_2.a(36264)
        }
    }

    @Serializable
    object Cancel : Screen() {
        /**
         * Any Cancel instance counts as equal, even one not identical to this object.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Cancel
        }

        /**
         * A fixed value keeps the hash consistent with equals, since every Cancel is equal.
         */
        override fun hashCode(): Int {
            return 1741326999
        }

        override fun toString(): String {
            return bk_2.a(34400)
        }
    }

    /**
     * Has no overrides, so equality and hashing are by identity.
     */
    @Serializable object Accepted : Screen()
}

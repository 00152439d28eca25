package payee.check

import app.account3.NameCheckResult

/**
 * State of the payee name check.
 */
sealed class PayeeCheckState {

    /**
     * Carries no name, so its dialog shows a fixed error text instead. Neither fromNameCheck nor
     * fromConfirmation returns this state; every other subtype comes from one of them.
     */
    data object NotChecked : PayeeCheckState()

    /**
     * Name that could not be verified.
     *
     * @property value the checked name.
     */
    data class NamePartial(val value: String) : PayeeCheckState()

    /**
     * Name that did not match.
     *
     * @property value the checked name.
     */
    data class NameInvalid(val value: String) : PayeeCheckState()

    /**
     * No contact matched the checked account.
     *
     * @property value the checked name.
     */
    data class Unavailable(val value: String) : PayeeCheckState()

    /**
     * A contact matched the checked account.
     *
     * @property name the checked name.
     * @property detail the title of the matching contact, if any.
     */
    data class Mismatch(val name: String, val detail: String?) : PayeeCheckState()

    /**
     * Check result that offers a match to the user.
     *
     * @property result the verification result.
     */
    data class Resolved(val result: NameCheckResult) : PayeeCheckState()
}

/*
 * Holds the data of an account switch request: a required switch date and five optional fields,
 * serialized with kotlinx.serialization. The class is not a data class, so it supplies its own
 * value semantics. equals and hashCode both cover all six constructor properties, which keeps them
 * consistent when instances are used as map keys or set members. toString builds its text from
 * StringLookup fragments placed around each field value.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable
class AccountSwitchRequest(
    @Contextual private val desiredSwitchDate: LocalDate,
    private val account: SwitchAccount? = null,
    private val oldAccountName: String? = null,
    private val lastFiveDigitsOldCard: String? = null,
    private val lastFiveDigitsOldCardSecondAccountHolder: String? = null,
    private val informOldBank: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountSwitchRequest) return false
        // Every property is private, but equals can still read them on other because access is
        // checked per class, not per instance.
        return desiredSwitchDate == other.desiredSwitchDate &&
                account == other.account &&
                oldAccountName == other.oldAccountName &&
                lastFiveDigitsOldCard == other.lastFiveDigitsOldCard &&
                lastFiveDigitsOldCardSecondAccountHolder == other.lastFiveDigitsOldCardSecondAccountHolder &&
                informOldBank == other.informOldBank
    }

    override fun hashCode(): Int {
        // The hash is seeded from the non-null date. Each later field is folded in as 31 * result
        // + hash, with null adding 0. So two requests that differ only in informOldBank (null
        // versus false) still usually hash differently.
        var result = desiredSwitchDate.hashCode()
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (oldAccountName?.hashCode() ?: 0)
        result = 31 * result + (lastFiveDigitsOldCard?.hashCode() ?: 0)
        result = 31 * result + (lastFiveDigitsOldCardSecondAccountHolder?.hashCode() ?: 0)
        result = 31 * result + (informOldBank?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // String concatenation turns absent optional fields into the literal "null", and entries
        // 3598 to 3604 frame the six values in declaration order.
        return StringLookup.get(3598) +
                desiredSwitchDate +
                StringLookup.get(3599) +
                account +
                StringLookup.get(3600) +
                oldAccountName +
                StringLookup.get(3601) +
                lastFiveDigitsOldCard +
                StringLookup.get(3602) +
                lastFiveDigitsOldCardSecondAccountHolder +
                StringLookup.get(3603) +
                informOldBank +
                StringLookup.get(3604)
    }
}

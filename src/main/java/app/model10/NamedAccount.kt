package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * An account together with a human-readable display name.
 *
 * @param name A human-readable display name for this account.
 * @param account The [Account3].
 */
@Serializable
public class NamedAccount(
    public val name: String,
    public val account: Account3,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedAccount) return false

        if (name != other.name) return false
        // The display name is part of equality, so the same account under two names gives two
        // unequal values.
        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes over the same fields as equals.
        var result = name.hashCode()
        result = 31 * result + account.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(6521) + name + StringLookup.get(6522) + account + StringLookup.get(6523)
    }
}

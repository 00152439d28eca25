/*
 * Carries a serializable login payload of pin, token and an optional preferred language. Equality,
 * hashing and printing are all driven by those three fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class LoginRequest(
    public val pin: String,
    public val token: String,
    public val preferredLanguage: String? = null,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginRequest) return false
        if (pin != other.pin) return false
        if (token != other.token) return false
        if (preferredLanguage != other.preferredLanguage) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = pin.hashCode()
        result = 31 * result + token.hashCode()
        // A null language contributes 0. For pin "a" (97) and token "b" (98): 31*97+98 = 3105,
        // then 31*3105+0 = 96255.
        result = 31 * result + (preferredLanguage?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        StringLookup.get(28805) + this.pin + StringLookup.get(28806) + this.token +
            StringLookup.get(28807) + this.preferredLanguage + StringLookup.get(28808)
}

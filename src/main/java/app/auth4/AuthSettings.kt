package app.auth4

import app.button.ItemState
import app.result.Result2
import app.strings.StringLookup

/**
 * Only label has a non-null default; status, method and extra start null, and enabled and required
 * start false.
 */
data class AuthSettings(
    val label: String = StringLookup.get(37090),
    val status: Result2? = null,
    val enabled: Boolean = false,
    val required: Boolean = false,
    val method: AuthMethod? = null,
    val extra: ItemState? = null,
) {
    /** [enabled], under the name the authorisation screen reads it by. */
    val isEnabled: Boolean get() = enabled

    enum class AuthMethod {
        BIOMETRICS, PIN, DIGIPASS
    }
}

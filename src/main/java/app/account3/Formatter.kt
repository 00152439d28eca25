package app.account3

import app.layout3.LayoutParams

/**
 * The payment settings the app reads from its resources: the limits, which features are on, the
 * preferred signing route and the payee-name check [mode].
 */
data class Formatter(
    val limitsConfig: LayoutParams,
    val defaultTime: Int,
    val enableText: Boolean,
    val enablePin: Boolean,
    val multiSign: Boolean,
    val enableRegistration: Boolean,
    val enableTransfer: Boolean,
    val enableNv: Boolean,
    val enableShare: Boolean,
    val enableSocial: Boolean,
    val enableCapture: Boolean,
    val signingPreference: PaymentRoute? = null,
    val appBarTitle: Mode? = null,
) {
    /** The account settings among the limits; the same as [limitsConfig]. */
    val accountConfig: LayoutParams get() = limitsConfig

    /** Whether a checked payee's details may be edited; the same as [enableTransfer]. */
    val canEdit: Boolean get() = enableTransfer

    /** Whether the name verification action is on; the same as [enableNv]. */
    val isEnabled: Boolean get() = enableNv

    /** The payee-name check in force, the same as [appBarTitle]; null when none is. */
    val mode: Mode? get() = appBarTitle

    /** How the name of a payee is checked. */
    enum class Mode {
        IBAN_NAME_CHECK,
        CONFIRMATION_OF_PAYEE,
    }

    /** Reads a [Mode] from its name, as the resources give it. */
    object HeaderItem {
        fun valueOf(name: String): Mode = Mode.valueOf(name)
    }
}

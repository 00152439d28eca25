package app.model10

import kotlinx.serialization.Serializable

/**
 * The kind of an identity document. Carried as its bare string value by [OptionKeySerializer];
 * each named case has its own name as its value, and any other string is kept in [CustomLabel].
 */
@Serializable(with = OptionKeySerializer::class)
sealed class CodeLabel(val value: String) {
    object PassportLabel : CodeLabel("PassportLabel")
    object IdCardLabel : CodeLabel("IdCardLabel")
    object DriversLicenseLabel : CodeLabel("DriversLicenseLabel")
    object ResidencePermitLabel : CodeLabel("ResidencePermitLabel")
    object PaperIdLabel : CodeLabel("PaperIdLabel")

    class CustomLabel(value: String) : CodeLabel(value)

    override fun toString(): String = value
}

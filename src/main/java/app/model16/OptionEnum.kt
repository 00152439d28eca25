package app.model16

/**
 * Marital status options.
 */
enum class OptionEnum {
    SINGLE,
    MARRIED,
    REGISTERED_PARTNER,
    WIDOWED,
    DIVORCED
}

package app.payments

/**
 * Equality and hashing compare key, value and kind together.
 */
data class LabeledValue(
    val key: String,
    val value: String,
    val kind: String,
) {
    /** The account number an account list row shows; the same as [key]. */
    val number: String get() = key

    /** The product an account list row names beside the number; the same as [kind]. */
    val title: String get() = kind

    /** The account name an account list row is labelled and selected by; the same as [value]. */
    val name: String get() = value
}

package banking

/** A setting's value: a plain [text], an [amount], or both. */
data class ValueInfo(
    val text: String? = null,
    val amount: String? = null,
)

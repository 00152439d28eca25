package auth

/**
 * The kind of account a registration is for.
 */
enum class AccountType {
    PERSONAL_ACCOUNTS_ONLY,
    JUNIOR,
    BUSINESS
}

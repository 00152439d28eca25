/*
 * Lists four account access scopes, pairing balance and transaction access with the account.
 */
package app.account5;

public enum AccountType {
    ACCOUNT,
    ACCOUNT_BALANCE,
    ACCOUNT_TRANSACTIONS,
    ACCOUNT_BALANCE_TRANSACTIONS
}

/*
 * Names account-access and funds-confirmation consent kinds, plus an UNKNOWN constant.
 */
package app.account5;

public enum ConsentType {
    ACCESS_ACCOUNTS,
    CONFIRMATION_OF_FUNDS,
    UNKNOWN
}

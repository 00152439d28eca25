/*
 * Enumerates four tab identifiers, in declaration order.
 */
package app.data2;

public enum Tab {
    ACCOUNT_OVERVIEW,
    FEED,
    MORE,
    IMPACT_FEED
}

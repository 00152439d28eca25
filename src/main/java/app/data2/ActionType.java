/*
 * Pairs each authorisation kind, consent or payment, with a fixed action string that getAction
 * returns.
 */
package app.data2;

public enum ActionType {
    CONSENT("authoriseconsent.action"),
    PAYMENT("authorisepayment.action");

    private final String action;

    ActionType(String action) {
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }
}

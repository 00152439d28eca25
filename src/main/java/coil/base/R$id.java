/*
 * Holds one resource id field; the static initializer passes the class to StringLookup.initFields.
 */
package coil.base;

import app.strings.StringLookup;

public final class R$id {
    public static int coil_request_manager;

    static {
        StringLookup.initFields(R$id.class, 614);
    }

    private R$id() {
    }
}

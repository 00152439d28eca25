/*
 * Reads and replaces a pending Destination result through a getter and setter.
 */
package app.banking.session;

import app.data2.Destination;

public interface ResultHolder {
    Destination getPendingResult();

    void setPendingResult(Destination result);
}

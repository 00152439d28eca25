/*
 * Declares a single refresh callback for implementations to supply.
 */
package app.ui6;

public interface Refreshable {
    void refresh();
}

/*
 * Declares a single reload callback for implementations to supply.
 */
package app.ui6;

public interface Reloadable {
    void reload();
}

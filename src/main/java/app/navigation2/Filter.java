/*
 * Single-method predicate over a Destination; implementations return true to accept it.
 */
package app.navigation2;

import app.data2.Destination;

public interface Filter {
    boolean accept(Destination destination);
}

/*
 * Declares a single size query that returns an int.
 */
package app.codec2;

public interface Sized
{
    int size();
}

/*
 * Holds a static touch method whose body does nothing.
 */
package app.notify;

public abstract class NoOp {
    public static void touch() {
    }
}

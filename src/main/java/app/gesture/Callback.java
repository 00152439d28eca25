/*
 * Declares a callback that takes no arguments, returns nothing and is invoked through call.
 */
package app.gesture;

public interface Callback {
    void call();
}

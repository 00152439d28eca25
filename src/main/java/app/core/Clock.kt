/*
 * Returns the current time in milliseconds from a replaceable source function.
 */
package app.core

public object Clock {
    private var source: () -> Long = System::currentTimeMillis

    public fun now(): Long = source()
}

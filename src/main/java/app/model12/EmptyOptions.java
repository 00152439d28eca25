/*
 * Carries no state; its package-private constructor takes a listener and discards it.
 */
package app.model12;

public final class EmptyOptions {

	EmptyOptions(AccessibilityEventListener listener) {}
}

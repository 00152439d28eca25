package app.model12;

/**
 * The listener an {@link EmptyOptions} is created with; the options do not keep it.
 */
public interface AccessibilityEventListener {
}

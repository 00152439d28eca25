package app.state4;

public interface Checkable {
    /**
     * Implementations report whether the item is currently enabled.
     */
    boolean isEnabled();
}

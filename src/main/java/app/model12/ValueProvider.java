package app.model12;

/**
 * Supplies an int value.
 */
public interface ValueProvider {
    /**
     * Returns the int value.
     */
    public abstract int getValue();
}

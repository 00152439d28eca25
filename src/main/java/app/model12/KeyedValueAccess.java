package app.model12;

/**
 * The second argument of the {@link KeyedValue} constructor. {@link KeyedValueBuilder#build()}
 * passes null, and the value does not keep it.
 */
public final class KeyedValueAccess {
    private KeyedValueAccess() {
    }
}

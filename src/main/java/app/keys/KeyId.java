package app.keys;

/**
 * The identifier of a key in the key store.
 */
public final class KeyId {

    private final String alias;

    private KeyId(String alias) {
        this.alias = alias;
    }

    /** The key stored under {@code alias}. */
    public static KeyId of(String alias) {
        return new KeyId(alias);
    }
}

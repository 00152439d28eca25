package app.collect;

import app.strings.StringLookup;

/**
 * Holds the factory that creates {@link ClientInstance}s.
 */
public abstract class ClientHolder {

    private static ClientFactory instance;

    /**
     * Returns an instance of {@link ClientInstance} based on the
     * {@link OptionSpec} object.
     *
     * @param spec {@link OptionSpec} holding configuration of behaviours.
     * @return instance of {@link ClientInstance}.
     */
    public static synchronized ClientInstance getInstance(
            OptionSpec spec) {
        // The factory is created lazily under the class lock, so concurrent first callers share
        // one factory.
        if (instance == null) {
            instance = new ClientFactory(null);
        }

        return (ClientInstance) instance.get(spec);
    }

    /** Returns the instance for the default options; the label is not used. */
    public static synchronized ClientInstance getInstanceByName(String label) {
        // A new default spec is built on every call from a fixed lookup entry.
        OptionSpec defaultSpec = OptionSpec.create(StringLookup.lookup(17931))
                .isEnabled();
        return getInstance(defaultSpec);
    }
}

package app.codec2;

/**
 * The one shared instance, made on the first call to {@link #ensureInitialized};
 * {@link DataEncoder} calls it before it encodes.
 */
public final class IdentificationFlowSerializers {
    private static IdentificationFlowSerializers instance;

    private IdentificationFlowSerializers() {
    }

    /** The shared instance, made on the first call. */
    public static synchronized IdentificationFlowSerializers ensureInitialized() {
        if (instance == null) {
            instance = new IdentificationFlowSerializers();
        }
        return instance;
    }
}

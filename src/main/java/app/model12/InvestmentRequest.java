package app.model12;

/**
 * The one shared instance, made on the first call to {@link #initialize}; {@link ByteEncoder}
 * calls it before it encodes.
 */
public final class InvestmentRequest {
    private static InvestmentRequest instance;

    private InvestmentRequest() {
    }

    /** The shared instance, made on the first call. */
    public static synchronized InvestmentRequest initialize() {
        if (instance == null) {
            instance = new InvestmentRequest();
        }
        return instance;
    }
}

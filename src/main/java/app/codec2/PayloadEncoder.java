package app.codec2;

/**
 * Turns the {@link ScanStep} of a {@link ScanStepBuilder} into bytes, as JSON text or in the
 * binary form ({@link DataEncoder} is the one implementation).
 */
public interface PayloadEncoder {
    /** The step as bytes: n of 0 gives JSON text, any other value the binary form. */
    byte[] encode(int n, boolean flag);

    /** The name of the step's info, or a fixed default when it has none. */
    String getName();

    /** Sets the step's details; returns this. */
    PayloadEncoder withDetails(StepDetails details);

    /** Replaces the options builder used by {@link #encode}; returns this. */
    PayloadEncoder withOptions(OptionsBuilder config);

    /** 0 or 1, depending on which factory made the instance. */
    int size();
}

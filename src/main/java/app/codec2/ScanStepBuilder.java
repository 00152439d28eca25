package app.codec2;

/**
 * Builds the {@link ScanStep} that {@link DataEncoder} writes from the options and details set
 * last.
 */
public final class ScanStepBuilder {
    private StepInfo options;
    private StepDetails details;

    /** Sets the step's info; a later call replaces it. */
    public ScanStepBuilder setOptions(StepInfo options) {
        this.options = options;
        return this;
    }

    /** Sets the step's details; a later call replaces them. */
    public ScanStepBuilder setDetails(StepDetails details) {
        this.details = details;
        return this;
    }

    /** A new step from the current info and details. */
    public ScanStep build() {
        return new ScanStep(options, details);
    }
}

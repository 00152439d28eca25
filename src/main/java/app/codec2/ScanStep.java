package app.codec2;

/**
 * The step that {@link DataEncoder} writes, built by {@link ScanStepBuilder}: its info and its
 * details.
 */
public final class ScanStep {
    private final StepInfo info;
    private final StepDetails details;

    public ScanStep(StepInfo info, StepDetails details) {
        this.info = info;
        this.details = details;
    }

    public StepInfo getInfo() {
        return info;
    }

    public StepDetails getDetails() {
        return details;
    }
}

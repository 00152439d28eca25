package app.codec2;

/**
 * Details a step is given before it is built ({@link ScanStepBuilder#setDetails}); the built
 * {@link ScanStep} carries them.
 */
public interface StepDetails {
}

package app.codec2;

/**
 * Builds the {@link StepInfo} a step carries. Only the two flags are set here; the info's name
 * stays null.
 */
public final class OptionsBuilder {
    private Boolean json;
    private Boolean enabled;

    public OptionsBuilder setJson(boolean json) {
        this.json = json;
        return this;
    }

    public OptionsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public StepInfo build() {
        return new StepInfo(null, json, enabled);
    }
}

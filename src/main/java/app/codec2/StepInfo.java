package app.codec2;

/**
 * The info a {@link ScanStep} carries, built by {@link OptionsBuilder}: a name and two flags.
 */
public final class StepInfo {
    private final String name;
    private final Boolean json;
    private final Boolean enabled;

    public StepInfo(String name, Boolean json, Boolean enabled) {
        this.name = name;
        this.json = json;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public Boolean getJson() {
        return json;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}

/*
 * Copies five settings out of a SettingsBuilder at construction and exposes them through read-only
 * getters.
 */
package app.model12;

public final class SettingsSnapshot {

    private final Long count;
    private final CachePolicy region;
    private final Boolean flagC;
    private final Boolean flagD;
    private final Boolean flagE;

    SettingsSnapshot(SettingsBuilder settingsBuilder, SettingsExtras extras) {
        // Field names differ from the builder's getters: count takes getTimeoutMillis, region
        // getPolicy, flagC getCacheEnabled, flagD getRetryEnabled and flagE getOfflineEnabled.
        this.count = SettingsBuilder.getTimeoutMillis(settingsBuilder);
        this.region = SettingsBuilder.getPolicy(settingsBuilder);
        this.flagC = SettingsBuilder.getCacheEnabled(settingsBuilder);
        this.flagD = SettingsBuilder.getRetryEnabled(settingsBuilder);
        this.flagE = SettingsBuilder.getOfflineEnabled(settingsBuilder);
    }

    public CachePolicy getRegion() {
        return this.region;
    }

    public Boolean getFlagD() {
        return this.flagD;
    }

    public Boolean getFlagE() {
        return this.flagE;
    }

    public Boolean getFlagC() {
        return this.flagC;
    }

    /**
     * Boxed types can be null, and unboxing a null result throws NullPointerException.
     */
    public Long getCount() {
        return this.count;
    }
}

package app.model12;

public final class SettingsBuilder {

  /**
   * Each setting stays null until its setter runs, which keeps an unset value distinct from false.
   */
  private Boolean retryEnabled;
  private Boolean cacheEnabled;
  private Boolean offlineEnabled;
  /**
   * Holds either a non-negative value or null. setTimeoutMillis masks the sign bit, so -1 is
   * stored as 9223372036854775807, and passing null throws NullPointerException on unboxing.
   */
  private Long timeoutMillis;
  private CachePolicy policy;

  /**
   * @param enabled {@code true} if retries are enabled
   * @return this
   */
  public SettingsBuilder setRetryEnabled(Boolean enabled) {
    this.retryEnabled = enabled;
    return this;
  }

  /**
   * @param enabled {@code true} if offline is enabled
   * @return this
   */
  public SettingsBuilder setOfflineEnabled(Boolean enabled) {
    this.offlineEnabled = enabled;
    return this;
  }

  /**
   * @param duration the timeout
   * @return this
   */
  public SettingsBuilder setTimeoutMillis(Long duration) {
    // Clears the sign bit so the stored value is never negative.
    this.timeoutMillis = duration & 0x7fffffffffffffffL;
    return this;
  }

  /**
   * @param newPolicy the newPolicy to use with this settings
   * @return this
   */
  public SettingsBuilder setPolicy(CachePolicy newPolicy) {
    this.policy = newPolicy;
    return this;
  }

  /**
   * @param enabled {@code true} if cache is enabled
   * @return this
   */
  public SettingsBuilder setCacheEnabled(Boolean enabled) {
    this.cacheEnabled = enabled;
    return this;
  }

  /**
   * @return a {@link SettingsSnapshot} based on all the other methods.
   */
  public SettingsSnapshot build() {
    // Passes the builder itself rather than copied values, so a setting never set arrives as null.
    return new SettingsSnapshot(this, null);
  }

  /**
   * These package-private accessors return the raw fields. Null means the setter was never called
   * or was given null.
   */
  static CachePolicy getPolicy(SettingsBuilder builder) {
    return builder.policy;
  }

  static Boolean getRetryEnabled(SettingsBuilder builder) {
    return builder.retryEnabled;
  }

  static Boolean getOfflineEnabled(SettingsBuilder builder) {
    return builder.offlineEnabled;
  }

  static Boolean getCacheEnabled(SettingsBuilder builder) {
    return builder.cacheEnabled;
  }

  static Long getTimeoutMillis(SettingsBuilder builder) {
    return builder.timeoutMillis;
  }
}

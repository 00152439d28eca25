/*
 * Gathers five optional client values through chainable setters, then build hands the builder
 * itself to SessionOptions. The package-private static getters let code in this package read each
 * field back from a given builder.
 */
package app.codec2;

/**
 * Mutable builder. All fields stay null until set, and build passes the builder itself to
 * SessionOptions.
 */
public final class ClientInfoBuilder {
    private Long timeMillis;
    private DeviceDetails device;
    private Boolean trusted;
    private Boolean enabled;
    private Boolean active;

    public ClientInfoBuilder setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ClientInfoBuilder setActive(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so the stored time is never negative: 1500L
     * stays 1500L, while -1L becomes Long.MAX_VALUE. Unlike the other setters, which accept null,
     * this one throws NullPointerException when a null argument is unboxed.
     */
    public ClientInfoBuilder setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis & Long.MAX_VALUE;
        return this;
    }

    public ClientInfoBuilder setDevice(DeviceDetails device) {
        this.device = device;
        return this;
    }

    public ClientInfoBuilder setTrusted(Boolean trusted) {
        this.trusted = trusted;
        return this;
    }

    public SessionOptions build() {
        return new SessionOptions(this, null);
    }

    static DeviceDetails getDevice(ClientInfoBuilder clientInfoBuilder) {
        return clientInfoBuilder.device;
    }

    static Boolean getEnabled(ClientInfoBuilder clientInfoBuilder) {
        return clientInfoBuilder.enabled;
    }

    static Boolean getActive(ClientInfoBuilder clientInfoBuilder) {
        return clientInfoBuilder.active;
    }

    static Boolean getTrusted(ClientInfoBuilder clientInfoBuilder) {
        return clientInfoBuilder.trusted;
    }

    static Long getTimeMillis(ClientInfoBuilder clientInfoBuilder) {
        return clientInfoBuilder.timeMillis;
    }
}

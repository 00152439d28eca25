package app.codec2;

public final class SessionOptions {

    private final Long timestamp;
    private final DeviceDetails options;
    private final Boolean flagOne;
    private final Boolean flagTwo;
    private final Boolean flagThree;

    /**
     * Each field is read once, here. The types are boxed, so a getter returns null whenever the
     * matching ClientInfoBuilder getter did.
     */
    SessionOptions(ClientInfoBuilder api, LoginMethod cause) {
        timestamp = ClientInfoBuilder.getTimeMillis(api);
        options = ClientInfoBuilder.getDevice(api);
        flagOne = ClientInfoBuilder.getTrusted(api);
        flagTwo = ClientInfoBuilder.getEnabled(api);
        flagThree = ClientInfoBuilder.getActive(api);
    }

    public final DeviceDetails getOptions() {
        return options;
    }

    public final Boolean getFlagTwo() {
        return flagTwo;
    }

    public final Boolean getFlagThree() {
        return flagThree;
    }

    public final Boolean getFlagOne() {
        return flagOne;
    }

    public final Long getTimestamp() {
        return timestamp;
    }
}

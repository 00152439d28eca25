/*
 * Immutable snapshot of five values copied once from an Explanation at construction and exposed
 * through getters.
 */
package app.codec2;

public final class SessionOptions {

    /**
     * Wrapper types may hold null, so callers should check before unboxing.
     */
    private final Long timestamp;
    private final Device options;
    private final Boolean flagOne;
    private final Boolean flagTwo;
    private final Boolean flagThree;

    /**
     * Values are captured here once; the fields are final, so the getters return what was read at
     * construction.
     */
    SessionOptions(Explanation api, LoginMethod cause) {
        timestamp = Explanation.getTimeMillis(api);
        options = Explanation.getDevice(api);
        flagOne = Explanation.getTrusted(api);
        flagTwo = Explanation.getEnabled(api);
        flagThree = Explanation.getActive(api);
    }

    public final Device getOptions() {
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

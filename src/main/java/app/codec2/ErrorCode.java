package app.codec2;

/**
 * Builder of a {@link ResultKey}: key and count stay null until set, and build passes the builder
 * itself to ResultKey.
 */
public final class ErrorCode {
    private ErrorCodeSerializer key;
    private Integer count;

    public ErrorCode setKey(ErrorCodeSerializer key) {
        this.key = key;
        return this;
    }

    public ErrorCode setCount(Integer count) {
        this.count = count;
        return this;
    }

    public ResultKey build() {
        return new ResultKey(this, null);
    }

    static ErrorCodeSerializer getKey(ErrorCode errorCode) {
        return errorCode.key;
    }

    static Integer getCount(ErrorCode errorCode) {
        return errorCode.count;
    }
}

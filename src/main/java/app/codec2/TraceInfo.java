package app.codec2;

/**
 * The value that {@link TraceEncoder} writes: fields 1 to 3, each read by its numbered getter.
 */
public final class TraceInfo {
    private final Object field1;
    private final Object field2;
    private final Object field3;

    public TraceInfo(Object field1, Object field2, Object field3) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    public Object getField1() {
        return field1;
    }

    public Object getField2() {
        return field2;
    }

    public Object getField3() {
        return field3;
    }
}

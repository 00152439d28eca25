package app.codec2;

/**
 * The value that {@link SpanEncoder} writes. It holds the values of fields 1, 2, 4, 5 and 6;
 * field 3 is always written empty.
 */
public final class DocumentKindSerializers {
    private final Object field1;
    private final Object field2;
    private final Object field4;
    private final Object field5;
    private final Object field6;

    public DocumentKindSerializers(Object field1, Object field2, Object field4, Object field5, Object field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    public Object getField1() {
        return field1;
    }

    public Object getField2() {
        return field2;
    }

    public Object getField4() {
        return field4;
    }

    public Object getField5() {
        return field5;
    }

    public Object getField6() {
        return field6;
    }
}

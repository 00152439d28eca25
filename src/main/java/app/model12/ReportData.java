package app.model12;

/**
 * The value that {@link ReportEncoder} writes: only the fields with these tags take a value
 * from it; every other field is written empty. Field 1 is the config record and field 2 the
 * option a {@link MessageSource} builds it with ({@link ByteEncoder} writes it).
 */
public final class ReportData {
  private final RecordData field1;
  private final EncodingOption field2;
  private final Object field7;
  private final Object field33;
  private final Object field58;
  private final Object field61;
  private final Object field106;

  public ReportData(RecordData field1, EncodingOption field2, Object field7, Object field33, Object field58, Object field61, Object field106) {
    this.field1 = field1;
    this.field2 = field2;
    this.field7 = field7;
    this.field33 = field33;
    this.field58 = field58;
    this.field61 = field61;
    this.field106 = field106;
  }

  public RecordData getField1() {
    return field1;
  }

  public EncodingOption getField2() {
    return field2;
  }

  public Object getField7() {
    return field7;
  }

  public Object getField33() {
    return field33;
  }

  public Object getField58() {
    return field58;
  }

  public Object getField61() {
    return field61;
  }

  public Object getField106() {
    return field106;
  }
}

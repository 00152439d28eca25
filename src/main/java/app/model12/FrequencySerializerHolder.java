package app.model12;

/**
 * The value that {@link SixFieldEncoder} writes: fields 1 to 6, in getter order.
 */
public final class FrequencySerializerHolder {
  private final Object first;
  private final Object second;
  private final Object third;
  private final Object fourth;
  private final Object fifth;
  private final Object sixth;

  public FrequencySerializerHolder(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  public Object getFirst() {
    return first;
  }

  public Object getSecond() {
    return second;
  }

  public Object getThird() {
    return third;
  }

  public Object getFourth() {
    return fourth;
  }

  public Object getFifth() {
    return fifth;
  }

  public Object getSixth() {
    return sixth;
  }
}

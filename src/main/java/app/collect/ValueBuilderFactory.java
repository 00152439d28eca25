/*
 * Collects values through chaining calls on an ElementArrayBuilder constructed with 4 and exposes
 * them as a ListSource.
 */
package app.collect;

public final class ValueBuilderFactory extends ElementArrayBuilder {
  public ValueBuilderFactory() {
    super(4);
  }

  public final ValueBuilderFactory withValue(Object value) {
    super.add(value);
    return this;
  }

  public final ListSource create() {
    shared = true;
    return ListSource.of(elements, size);
  }
}

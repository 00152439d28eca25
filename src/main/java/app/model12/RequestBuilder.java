/*
 * Collects a CachePolicy; build passes this builder to a new Holder, and getSource exposes the
 * policy within the package.
 */
package app.model12;

public final class RequestBuilder {
  private CachePolicy source;

  static CachePolicy getSource(RequestBuilder requestBuilder) {
    return requestBuilder.source;
  }

  public final RequestBuilder setSource(CachePolicy source) {
    this.source = source;
    return this;
  }

  public final Holder build() {
    return new Holder(this, null);
  }
}

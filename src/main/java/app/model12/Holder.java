/*
 * Captures the CachePolicy that RequestBuilder.getSource yields for a builder at construction and
 * returns it unchanged.
 */
package app.model12;

public final class Holder {
    private final CachePolicy tag;

    Holder(RequestBuilder requestBuilder, Context2 context2) {
        this.tag = RequestBuilder.getSource(requestBuilder);
    }

    public final CachePolicy getTag() {
        return this.tag;
    }
}

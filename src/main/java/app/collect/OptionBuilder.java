/*
 * Produces FieldOptionImpl values from the current tag, which is 0 until setTag is called, and the
 * fixed DEFAULT policy.
 */
package app.collect;

public final class OptionBuilder {
    private final AlertDialogHost policy = AlertDialogHost.DEFAULT;
    private int tag;

    public final OptionBuilder setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public final FieldOption build() {
        return new FieldOptionImpl(this.tag, this.policy);
    }
}

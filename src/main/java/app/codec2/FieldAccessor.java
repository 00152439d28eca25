/*
 * ItemImage subclass whose get(index) reads from the owning FieldCheck through readField, passing
 * the index on unchanged.
 */
package app.codec2;

public final class FieldAccessor extends ItemImage {

    final FieldCheck owner;

    FieldAccessor(FieldCheck owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    public final Object get(int index) {
        return owner.readField(index);
    }
}

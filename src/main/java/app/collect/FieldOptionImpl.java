/*
 * Immutable FieldOption value that pairs an int tag with an AlertDialogHost policy; equals and
 * hashCode both follow these two fields, so separately built options with the same tag and policy
 * compare equal.
 */
package app.collect;

import app.strings.StringLookup;

public final class FieldOptionImpl implements FieldOption {
    private final int tag;
    private final AlertDialogHost policy;

    FieldOptionImpl(int tag, AlertDialogHost policy) {
        this.tag = tag;
        this.policy = policy;
    }

    @Override
    public final Class annotationType() {
        return FieldOption.class;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldOption)) {
            return false;
        }
        FieldOption that = (FieldOption) other;
        // Reads the other side through tag() and policy(), so any FieldOption implementation with
        // matching values counts as equal.
        return this.tag == that.tag() && this.policy.equals(that.policy());
    }

    @Override
    public final int hashCode() {
        // XORs each field with a fixed constant and adds the results, so equal objects get equal
        // hashes.
        return (tag ^ 0xde0d66) + (this.policy.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringLookup.get(8135)).append(StringLookup.get(8136)).append(tag)
                .append(StringLookup.get(8137)).append(policy).append(')')
                .toString();
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final AlertDialogHost policy() {
        return this.policy;
    }
}

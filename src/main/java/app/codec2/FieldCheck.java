package app.codec2;

import app.model12.ArrayStorage;

/**
 * The {@link ArrayStorage} a {@link FieldAccessor} walks, read by position.
 */
final class FieldCheck extends ArrayStorage {
    FieldCheck(Object[] elements) {
        super(elements);
    }

    /** The element at {@code position}. */
    Object readField(int position) {
        return elements[position];
    }
}

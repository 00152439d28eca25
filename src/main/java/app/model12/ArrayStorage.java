package app.model12;

/**
 * Elements kept in one array, which {@link ArrayValueAccessor} and {@link CursorValueAccessor}
 * read by position.
 */
class ArrayStorage {
    Object[] elements;

    ArrayStorage(Object[] elements) {
        this.elements = elements;
    }
}

package app.model12;

/**
 * Elements kept in one array, which {@link ArrayValueAccessor} and {@link CursorValueAccessor}
 * read by position.
 */
public class ArrayStorage {
    protected Object[] elements;

    protected ArrayStorage(Object[] elements) {
        this.elements = elements;
    }
}

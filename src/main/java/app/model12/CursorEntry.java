package app.model12;

/**
 * One position of an {@link ArrayStorage}, as {@link CursorValueAccessor} hands it out: it reads
 * the element there when asked, so it sees later changes to the storage.
 */
final class CursorEntry {
    private final ArrayStorage storage;
    private final int position;

    CursorEntry(ArrayStorage storage, int position) {
        this.storage = storage;
        this.position = position;
    }

    Object get() {
        return storage.elements[position];
    }
}

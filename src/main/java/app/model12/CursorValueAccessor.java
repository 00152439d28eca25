/*
 * Exposes an ArrayStorage by position, returning a new CursorEntry on each call rather than the
 * stored element itself.
 */
package app.model12;

public final class CursorValueAccessor extends BaseValueAccessor {

    final ArrayStorage source;

    CursorValueAccessor(ArrayStorage arrayStorage) {
        super(arrayStorage, null);
        this.source = arrayStorage;
    }

    @Override
    public Object get(int position) {
        return new CursorEntry(source, position);
    }
}

package app.collect;

/**
 * Iterator over the elements of a {@link ListSource}.
 */
public final class IndexedList extends IndexedIterator {

    private final ListSource source;

    /**
     * Constructs an iterator over {@code source}.
     *
     * @param source the elements to iterate over.
     * @param index integer representing the initial position.
     */
    IndexedList(ListSource source, int index) {
        // The size is read once here, so the iterator's bounds ignore later size changes in
        // source.
        super(source.size(), index);
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        return source.get(index);
    }
}

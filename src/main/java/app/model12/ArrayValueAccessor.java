/*
 * Reads values straight out of an ArrayStorage's element array by index.
 */
package app.model12;

public final class ArrayValueAccessor extends BaseValueAccessor {

    final ArrayStorage source;

    ArrayValueAccessor(ArrayStorage arrayStorage) {
        super(arrayStorage, null);
        this.source = arrayStorage;
    }

    @Override
    public Object get(int position) {
        Object[] items = source.elements;
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return items[position];
    }
}

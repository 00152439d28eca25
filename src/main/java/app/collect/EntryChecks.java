package app.collect;

/**
 * Checks on the entries of the maps of this package.
 */
final class EntryChecks {

    private EntryChecks() {
    }

    /** Neither the key nor the value of an entry may be null. */
    static void checkEntry(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException();
        }
    }
}

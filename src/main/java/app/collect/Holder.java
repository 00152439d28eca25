package app.collect;

/**
 * Holder that {@link Strings} keeps; its constructor argument is not used.
 */
final class Holder {

    Holder(Object unused) {
    }
}

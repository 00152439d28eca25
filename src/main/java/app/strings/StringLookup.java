package app.strings;

/**
 * Both methods are native, and this class keeps no strings or state in Java.
 */
public class StringLookup {

    /**
     * Looks up a string by its identifier.
     * @param row string identifier
     * @return the string
     */
    public static native String a(int row);

    /**
     * Registers a constant holder class under an identifier.
     * @param collection origin class
     * @param row unique identifier
     */
    public static native void a(Class collection, int row);
}

/*
 * One int field; its first read initializes the class and calls StringDecoder.load with 352.
 */
package app.strings;

public final class ResourceIds352 {

    public static int value;

    static {
        StringDecoder.load(ResourceIds352.class, 352);
    }

    private ResourceIds352() {}
}

/*
 * One int field; its first read initializes the class and calls StringDecoder.load with 336.
 */
package app.strings;

public final class ResourceIds336 {

    public static int value;

    static {
        StringDecoder.load(ResourceIds336.class, 336);
    }

    private ResourceIds336() {}
}

/*
 * Five int fields; the first read of any of them initializes the class and calls
 * StringDecoder.load with this class and 400.
 */
package app.strings;

public final class ResourceIds400 {

    public static int first;

    public static int second;

    public static int third;

    public static int fourth;

    public static int fifth;

    static {
        StringDecoder.load(ResourceIds400.class, 400);
    }

    private ResourceIds400() {}
}

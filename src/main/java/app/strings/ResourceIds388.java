/*
 * Three int fields; the first read of any of them initializes the class and calls
 * StringDecoder.load with 388.
 */
package app.strings;

public final class ResourceIds388 {

    public static int first;

    public static int second;

    public static int third;

    static {
        StringDecoder.load(ResourceIds388.class, 388);
    }

    private ResourceIds388() {}
}

/*
 * One int field; its first read initializes the class and calls StringDecoder.load with 361.
 */
package app.strings;

public final class ResourceIds361 {

    public static int value;

    static {
        StringDecoder.load(ResourceIds361.class, 361);
    }

    private ResourceIds361() {}
}

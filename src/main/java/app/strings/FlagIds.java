/*
 * Holds flagId; its first read initializes the class, which calls StringDecoder.load with 637.
 */
package app.strings;

public final class FlagIds {

    public static int flagId;

    private FlagIds() {}

    static {
        StringDecoder.load(FlagIds.class, 637);
    }
}

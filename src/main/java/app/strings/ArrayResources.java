package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ArrayResources {
    public static final int iconDescriptions = R.array.iconDescriptions;

    private ArrayResources() {}
}

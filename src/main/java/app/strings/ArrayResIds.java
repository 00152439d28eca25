package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ArrayResIds {
    public static final int BUSINESS_ALL = R.array.BUSINESS_ALL;
    public static final int BUSINESS_ONLY = R.array.BUSINESS_ONLY;
    public static final int JUNIOR_ALL = R.array.JUNIOR_ALL;
    public static final int JUNIOR_ONLY = R.array.JUNIOR_ONLY;
    public static final int PERSONAL_ALL = R.array.PERSONAL_ALL;
    public static final int PERSONAL_ONLY = R.array.PERSONAL_ONLY;

    private ArrayResIds() {}
}

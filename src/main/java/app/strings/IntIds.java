package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class IntIds {
    public static final int calendarRangeDefault = R.integer.calendarRangeDefault;
    public static final int calendarRangeDriversLicense = R.integer.calendarRangeDriversLicense;
    public static final int minimumAgeYears = R.integer.minimumAgeYears;

    private IntIds() {}
}

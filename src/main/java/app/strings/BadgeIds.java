package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class BadgeIds {
    public static final int badgeCount = R.drawable.badgeCount;

    private BadgeIds() {}
}

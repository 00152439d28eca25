package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class Images {
    public static final int logo = R.drawable.logo;

    private Images() {}
}

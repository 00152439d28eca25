package app.strings;

/**
 * Resource ids by the names the permission prompts use; each points at the resource of that name
 * in res/.
 */
public final class Permissions {
    public static final int REQUEST_CODE = R.string.REQUEST_CODE;

    private Permissions() {}
}

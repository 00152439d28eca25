package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class cB {
    public static final int kU = R.string.kU;
    public static final int ki = R.string.ki;

    private cB() {}
}

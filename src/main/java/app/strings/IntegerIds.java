package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class IntegerIds {
    public static final int appBarLayoutId = R.integer.appBarLayoutId;
    public static final int chain_limit = R.integer.chain_limit;
    public static final int default_time = R.integer.default_time;
    public static final int fx_limit = R.integer.fx_limit;
    public static final int internal_limit = R.integer.internal_limit;
    public static final int loadingLayoutId = R.integer.loadingLayoutId;
    public static final int number_limit = R.integer.number_limit;
    public static final int themeResId = R.integer.themeResId;

    private IntegerIds() {}
}

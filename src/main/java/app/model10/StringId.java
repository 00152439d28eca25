package app.model10;

import app.strings.R;

/**
 * String-table ids by the names the models use; each points at the string resource of that name in res/.
 */
public final class StringId {
    public static final int string_529 = R.string.string_529;
    public static final int string_530 = R.string.string_530;
    public static final int string_3362 = R.string.string_3362;
    public static final int string_3363 = R.string.string_3363;
    public static final int string_3364 = R.string.string_3364;
    public static final int string_3365 = R.string.string_3365;
    public static final int string_3366 = R.string.string_3366;
    public static final int string_3367 = R.string.string_3367;
    public static final int string_3368 = R.string.string_3368;
    public static final int string_3369 = R.string.string_3369;
    public static final int string_3370 = R.string.string_3370;
    public static final int string_3371 = R.string.string_3371;
    public static final int string_3372 = R.string.string_3372;
    public static final int string_3373 = R.string.string_3373;
    public static final int string_3374 = R.string.string_3374;
    public static final int string_4999 = R.string.string_4999;
    public static final int string_5004 = R.string.string_5004;

    private StringId() {
    }
}

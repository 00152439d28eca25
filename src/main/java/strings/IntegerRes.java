package strings;

import app.R;

/**
 * Integer resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class IntegerRes {
    public static final int selectionFirstValue = R.integer.selectionFirstValue;
    public static final int selectionSecondValue = R.integer.selectionSecondValue;
    public static final int selectionThirdValue = R.integer.selectionThirdValue;
    public static final int selectionFourthValue = R.integer.selectionFourthValue;

    private IntegerRes() {
    }
}

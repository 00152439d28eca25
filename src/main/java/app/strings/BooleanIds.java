/*
 * Gives code static int ids for boolean resources, so a caller passes one to Resources.getBoolean
 * to read the flag; the true or false value comes from res/ at run time, not from this class.
 */
package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class BooleanIds {
    /**
     * Each field holds an id, not the flag itself, so reading whether a feature is on always takes
     * a Resources lookup.
     */
    public static final int createAllowed = R.bool.createAllowed;
    public static final int editAllowed = R.bool.editAllowed;
    public static final int enable_capture = R.bool.enable_capture;
    public static final int enable_nv = R.bool.enable_nv;
    public static final int enable_pin = R.bool.enable_pin;
    public static final int enable_registration = R.bool.enable_registration;
    public static final int enable_share = R.bool.enable_share;
    public static final int enable_social = R.bool.enable_social;
    public static final int enable_text = R.bool.enable_text;
    public static final int enable_transfer = R.bool.enable_transfer;
    public static final int endOfDay = R.bool.endOfDay;
    public static final int hideFields = R.bool.hideFields;
    public static final int hideSummary = R.bool.hideSummary;
    public static final int importEnabled = R.bool.importEnabled;
    public static final int inputAllowed = R.bool.inputAllowed;
    public static final int multi_sign = R.bool.multi_sign;
    public static final int usePastDate = R.bool.usePastDate;

    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * ids.
     */
    private BooleanIds() {}
}

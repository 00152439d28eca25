/*
 * Gives static ids for integer resources, many of them length limits for input fields; a caller
 * reads the number with Resources.getInteger, so changing a limit means editing the resource
 * value, not this class.
 */
package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class IntResIds {
    public static final int ab = R.integer.ab;
    public static final int ap = R.integer.ap;
    public static final int ar = R.integer.ar;
    /**
     * Each field is final, so the id stays fixed whatever number res/ assigns to it; the ids can
     * be passed around freely and the number is looked up only where it is needed.
     */
    public static final int extraMaxLength = R.integer.extraMaxLength;
    public static final int fieldMaxLength = R.integer.fieldMaxLength;
    public static final int firstNameMaxLength = R.integer.firstNameMaxLength;
    public static final int flagMaxLength = R.integer.flagMaxLength;
    public static final int groupLimit = R.integer.groupLimit;
    public static final int maxFieldLength = R.integer.maxFieldLength;
    public static final int maxInputLength = R.integer.maxInputLength;
    public static final int nameMaxLength = R.integer.nameMaxLength;
    public static final int o = R.integer.o;
    public static final int passwordMaxLength = R.integer.passwordMaxLength;
    public static final int surnameMaxLength = R.integer.surnameMaxLength;
    public static final int surnamePrefixMaxLength = R.integer.surnamePrefixMaxLength;
    public static final int textFieldMaxLength = R.integer.textFieldMaxLength;

    private IntResIds() {}
}

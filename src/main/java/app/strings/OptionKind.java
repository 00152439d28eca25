package app.strings;

/**
 * Kind of a single-flag option record.
 */
public enum OptionKind {

    BOOLEAN_OPTION,

    FLAG_OPTION
}

package app.prefs2;

/**
 * Keys of the event parameters; a key's string form is what {@link ParamBag} stores it under.
 */
public enum EventKey {

    ATTRIBUTES,

    /** The screen a screen view reports. */
    SCREEN,

    /** An event's category. */
    CATEGORY,

    /** An event's action. */
    ACTION,

    /** An event's label. */
    LABEL,

    /** An event's value. */
    VALUE
}

package app.prefs2;

/**
 * Keys of the event parameters; a key's string form is what {@link ParamBag} stores it under.
 */
public enum EventKey {

    ATTRIBUTES
}

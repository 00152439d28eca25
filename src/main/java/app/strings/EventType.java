package app.strings;

/**
 * Kind of a multi-value record.
 */
public enum EventType {

    MOVE,

    END,

    GET
}

package app.logging5;

/**
 * One queued event: when it was made, its query string and its type.
 */
public class Event {
    private final long timestamp;
    private final String query;
    private final int type;

    public Event(long timestamp, String query, int type) {
        this.timestamp = timestamp;
        this.query = query;
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getQuery() {
        return query;
    }

    public int getType() {
        return type;
    }

    /**
     * The query, which is what a single-event request appends to its URL.
     */
    @Override
    public String toString() {
        return query;
    }
}

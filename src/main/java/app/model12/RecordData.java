package app.model12;

/**
 * The value that {@link RecordEncoder} writes, one getter per field that carries a value. A
 * message carries one as its config ({@link RequestConfig} builds it).
 */
public final class RecordData {
    private final Object name;
    private final Object type;
    private final String value;
    private final Object status;
    private final Object id;
    private final Object extra;
    private final Object owner;
    private final Object size;
    private final Object rank;
    private final Object score;
    private final Object tag;

    public RecordData(Object name, Object type, String value, Object status, Object id, Object extra, Object owner, Object size, Object rank, Object score, Object tag) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.status = status;
        this.id = id;
        this.extra = extra;
        this.owner = owner;
        this.size = size;
        this.rank = rank;
        this.score = score;
        this.tag = tag;
    }

    public Object getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Object getStatus() {
        return status;
    }

    public Object getId() {
        return id;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getOwner() {
        return owner;
    }

    public Object getSize() {
        return size;
    }

    public Object getRank() {
        return rank;
    }

    public Object getScore() {
        return score;
    }

    public Object getTag() {
        return tag;
    }
}

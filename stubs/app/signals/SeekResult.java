// Stand-in for the ads-SDK result of a timestamp search (ads-SDK internal that no served package holds).
package app.signals;

public final class SeekResult {
    public static final int TYPE_FOUND = 0;
    public static final int TYPE_OVERESTIMATED = -1;
    public static final int TYPE_UNDERESTIMATED = -2;
    public static final int TYPE_NONE = -3;

    public static final SeekResult NONE = new SeekResult(TYPE_NONE, ScrParser.UNSET, -1);

    public final int type;
    public final long timestamp;
    public final long offset;

    private SeekResult(int type, long timestamp, long offset) {
        this.type = type;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public static SeekResult overestimated(long timestamp, long offset) {
        return new SeekResult(TYPE_OVERESTIMATED, timestamp, offset);
    }

    public static SeekResult underestimated(long timestamp, long offset) {
        return new SeekResult(TYPE_UNDERESTIMATED, timestamp, offset);
    }

    public static SeekResult found(long offset) {
        return new SeekResult(TYPE_FOUND, ScrParser.UNSET, offset);
    }
}

package app.fetch2;

import app.source.CachePolicy;

import coil.decode.ImageSource;

/**
 * A fetcher's result that still has to be decoded: the source, its MIME type when known, and
 * where it came from.
 */
public final class BookingSettings {
    private final ImageSource source;
    private final String mimeType;
    private final CachePolicy dataSource;

    public BookingSettings(ImageSource source, String mimeType, CachePolicy dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }

    public ImageSource getSource() {
        return source;
    }

    public String getMimeType() {
        return mimeType;
    }

    public CachePolicy getDataSource() {
        return dataSource;
    }
}

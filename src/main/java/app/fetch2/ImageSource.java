package app.fetch2;

import android.graphics.drawable.Drawable;

import app.source.CachePolicy;

/**
 * A fetcher's result that is already a drawable: the drawable, whether the fetch drew it into a
 * new bitmap, and where it came from.
 */
public final class ImageSource {
    private final Drawable drawable;
    private final boolean rasterized;
    private final CachePolicy dataSource;

    public ImageSource(Drawable drawable, boolean rasterized, CachePolicy dataSource) {
        this.drawable = drawable;
        this.rasterized = rasterized;
        this.dataSource = dataSource;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean getRasterized() {
        return rasterized;
    }

    public CachePolicy getDataSource() {
        return dataSource;
    }
}

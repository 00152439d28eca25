/*
 * Wraps an already decoded Bitmap as a fetch result. The Factory casts the incoming data to Bitmap
 * and builds a fetcher, and fetch wraps the bitmap in a BitmapDrawable built with the context's
 * resources. The result is cached in memory only.
 */
package app.fetch2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.core.ContextSource;
import app.loading.Options;
import app.source.CachePolicy;

import kotlin.coroutines.Continuation;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final ContextSource contextSource;

    public BitmapFetcher(Bitmap bitmap, ContextSource contextSource) {
        this.bitmap = bitmap;
        this.contextSource = contextSource;
    }

    public static final class Factory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, ContextSource contextSource, Options options) {
            // The cast throws ClassCastException if the data is not a Bitmap.
            return create((Bitmap) data, contextSource, options);
        }

        public Fetcher create(Bitmap bitmap, ContextSource contextSource, Options options) {
            return new BitmapFetcher(bitmap, contextSource);
        }
    }

    @Override
    public Object fetch(Continuation continuation) {
        Drawable drawable = new BitmapDrawable(contextSource.getContext().getResources(), bitmap);
        // false records that no rasterisation happened here, since the bitmap is used as it is.
        return new ImageSource(drawable, false, CachePolicy.MEMORY);
    }
}

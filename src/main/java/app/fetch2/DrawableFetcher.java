/*
 * Hands a Drawable to the loader and converts it to a bitmap first when
 * ConfigurationFormatter.shouldRasterize says so. The Factory casts the data and builds a fetcher.
 * fetch reads the config, size, scale and inexact-size flag from the context source to render that
 * bitmap and wraps the result in a BitmapDrawable. It reports whether the conversion happened,
 * together with a memory-only cache policy.
 */
package app.fetch2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.core.ContextSource;
import app.loading.Options;
import app.source.CachePolicy;
import app.util.BitmapConverter;
import app.core.ConfigurationFormatter;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements Fetcher {
    private final ContextSource contextSource;
    private final Drawable drawable;

    public DrawableFetcher(Drawable drawable, ContextSource contextSource) {
        this.drawable = drawable;
        this.contextSource = contextSource;
    }

    public static final class Factory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, ContextSource contextSource, Options options) {
            return create((Drawable) data, contextSource, options);
        }

        public Fetcher create(Drawable drawable, ContextSource contextSource, Options options) {
            return new DrawableFetcher(drawable, contextSource);
        }
    }

    @Override
    public Object fetch(Continuation continuation) {
        boolean rasterize = ConfigurationFormatter.shouldRasterize(drawable);
        // A local copy lets the rasterised replacement be returned while the field keeps the
        // original drawable.
        Drawable drawable = this.drawable;
        if (rasterize) {
            // The context's config, size, scale and allowInexactSize are passed straight to the
            // converter that produces the bitmap.
            drawable = new BitmapDrawable(contextSource.getContext().getResources(), BitmapConverter.INSTANCE.toBitmap(drawable, contextSource.getConfig(), contextSource.getSize(), contextSource.getScale(), contextSource.getAllowInexactSize()));
        }
        // The flag tells the consumer whether the drawable was replaced by a bitmap copy.
        return new ImageSource(drawable, rasterize, CachePolicy.MEMORY);
    }
}

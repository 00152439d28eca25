package app.source;

import android.content.Context;

import coil.decode.ImageSource;
import coil.decode.ImageSources;

import okio.BufferedSource;

/**
 * Makes the image sources that the fetchers return, through Coil's own.
 */
public final class Sources {
    private Sources() {
    }

    /** A source that reads {@code source}, with the context's cache directory for any spill. */
    public static ImageSource create(BufferedSource source, Context context) {
        return ImageSources.create(source, context);
    }
}

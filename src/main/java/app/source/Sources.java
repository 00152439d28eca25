package app.source;

import android.content.Context;

import coil.decode.ImageSource;
import coil.decode.ImageSources;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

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

    /** A source that reads the file at {@code path} from the system file system. */
    public static ImageSource create(Path path) {
        return ImageSources.create(path, FileSystem.SYSTEM, null, null);
    }
}

package app.io;

import java.io.File;

import okio.Path;

/**
 * Turns files into the okio paths that image sources read.
 */
public final class FileSources {
    private FileSources() {
    }

    /** The path of {@code file}, as given (not normalized). */
    public static Path fromFile(File file) {
        return Path.get(file, false);
    }
}

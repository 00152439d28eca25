/*
 * Fetches a local file. The Factory casts the data to File, and fetch opens a source on it, looks
 * up a MIME type from the file extension and asks for disk caching.
 */
package app.fetch2;

import app.source.CachePolicy;
import app.source.Sources;

import android.webkit.MimeTypeMap;

import app.core.ContextSource;
import app.io.FileSources;
import app.loading.Options;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

public final class FileFetcher implements Fetcher {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    public static final class Factory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, ContextSource contextSource, Options options) {
            // Data that is not a File throws ClassCastException; context and options are not used.
            return create((File) data, contextSource, options);
        }

        public Fetcher create(File file, ContextSource contextSource, Options options) {
            return new FileFetcher(file);
        }
    }

    @Override
    public Object fetch(Continuation continuation) {
        // getExtension gives the text after the last dot, or an empty string; MimeTypeMap returns
        // null when the extension is unknown, so a name like "photo" yields a null type.
        return new BookingSettings(Sources.create(FileSources.fromFile(file)),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file)), CachePolicy.DISK);
    }
}

/*
 * Stores batches of Event records as text files in a per-host subdirectory of the app cache and
 * reads them back. It keeps the files in a FIFO queue with a running byte total. The constructor
 * reloads existing files sorted by name. put writes one file per batch, and drain reads every
 * queued file into one list and deletes it. put, drain and the first isDrained call run trimCache
 * first, which drops files by age and then oldest-first until the total fits maxBytes. A negative
 * maxAgeMillis turns storage off: put and drain do nothing, and trimming deletes every file.
 */
package app.logging5;

import app.logging.Logging;
import app.prefs2.ConfigSource;
import app.strings.StringLookup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class FileQueue {
    /**
     * Oldest file sits at the head; age trimming stops at the first unexpired file, so this order
     * matters.
     */
    private final LinkedBlockingQueue<File> files = new LinkedBlockingQueue<>();
    /**
     * Sum of queued file lengths, each measured when the file was added; size trimming compares it
     * with maxBytes.
     */
    private long totalBytes = 0;
    private final long maxAgeMillis;
    private final long maxBytes;
    private final File cacheDir;
    /**
     * Set after isDrained's first trim, so later isDrained calls skip trimming.
     */
    private boolean trimmed = false;

    public FileQueue(ConfigSource config) {
        maxAgeMillis = config.getMaxAgeMillis();
        maxBytes = config.getMaxBytes();

        File cacheRootDir = new File(config.getEnvironment().getContext().getCacheDir(), StringLookup.get(50260));
        cacheDir = new File(cacheRootDir, config.getEndpoint().getHost());

        // listFiles returns null when the directory is missing or unreadable; in that case the
        // directory is created, and a failure is only logged.
        File[] loadedFiles = cacheDir.listFiles();
        if (loadedFiles != null) {
            // All files share cacheDir, so this orders them by file name, which gives the
            // oldest-first queue order that age trimming relies on.
            Arrays.sort(loadedFiles);

            for (File file : loadedFiles) {
                totalBytes += file.length();
                files.add(file);
            }
        }
        else if (!cacheDir.mkdirs()) {
            String tag = StringLookup.get(50261);
            Logging.AppLog.tagged(tag).info(StringLookup.get(50262), cacheDir);
        }
    }

    /**
     * Runs up to two passes over the queue, an age pass and then a size pass, and logs how long
     * trimming took.
     */
    private void trimCache() {
        long start = System.currentTimeMillis();

        String failedDeletionLogMsg = StringLookup.get(50263);
        String deletionLogMsg = StringLookup.get(50264);
        String tag = StringLookup.get(50265);

        // Negative age means storage is off, so every queued file is deleted without adjusting
        // totalBytes.
        if (maxAgeMillis < 0) {
            Logging.AppLog.tagged(tag).debug(StringLookup.get(50266));
            while (!files.isEmpty()) {
                File file = this.files.poll();
                if (file.delete()) {
                    Logging.AppLog.tagged(tag).info(deletionLogMsg, file.getPath());
                }
            }
        }
        else if (maxAgeMillis > 0) {
            Iterator<File> iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = iterator.next();
                long fileAge;
                try {
                    // The second part of the name is parsed as a millisecond timestamp, matching
                    // the event timestamp that writeEntries appends to the name; an unparsable
                    // name yields age 0 and the file is deleted.
                    String[] parts = file.getName().split(StringLookup.get(50267));
                    fileAge = Long.valueOf(parts[1]);
                }
                catch (Exception e) {
                    Logging.AppLog.tagged(tag).error(e, null);
                    fileAge = 0;
                }
                // With maxAgeMillis 60000 and a current time of 1000000, the cutoff is 940000, so
                // a file stamped 930000 is deleted and a file stamped 950000 ends the pass.
                if (fileAge < System.currentTimeMillis() - maxAgeMillis) {
                    totalBytes -= file.length();
                    if (file.delete()) {
                        Logging.AppLog.tagged(tag).info(deletionLogMsg, file.getPath());
                    }
                    else {
                        Logging.AppLog.tagged(tag).info(failedDeletionLogMsg, file.getPath());
                    }
                    // The file leaves the queue even when deletion fails.
                    iterator.remove();
                }
                else {
                    break;
                }
            }
        }

        // A maxBytes of zero disables the size limit.
        if (maxBytes != 0) {
            Iterator<File> iterator = files.iterator();
            // With maxBytes 100 and files of 60, 50 and 40 bytes (total 150), only the first is
            // removed, which leaves 90.
            while (iterator.hasNext() && totalBytes > maxBytes) {
                File file = iterator.next();
                totalBytes -= file.length();
                iterator.remove();
                if (file.delete()) {
                    Logging.AppLog.tagged(tag).info(deletionLogMsg, file.getPath());
                }
                else {
                    Logging.AppLog.tagged(tag).info(failedDeletionLogMsg, file.getPath());
                }
            }
        }

        long end = System.currentTimeMillis();
        Logging.AppLog.tagged(tag).debug(StringLookup.get(50268), end - start);
    }

    private boolean hasMaxAge() {
        return maxAgeMillis >= 0;
    }

    /**
     * Returns an empty list for a missing file or a wrong header line; lines without a delimiter,
     * or that fail to parse, are skipped, and parse errors are logged.
     */
    private List<Event> readEntries(File file) {
        String fieldDelimiter = StringLookup.get(50269);
        String tag = StringLookup.get(50270);

        InputStream stream = null;
        List<Event> events = new ArrayList<>();
        if (!file.exists()) {
            return events;
        }
        try {
            stream = new FileInputStream(file);
            InputStreamReader streamReader = new InputStreamReader(stream);
            BufferedReader reader = new BufferedReader(streamReader);

            String firstLine = reader.readLine();
            if (!StringLookup.get(50271).equals(firstLine)) {
                return events;
            }

            // Entries older than this cutoff are dropped unless maxAgeMillis is zero or less.
            long maxAge = System.currentTimeMillis() - maxAgeMillis;

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                int timestampSeparatorIndex = line.indexOf(fieldDelimiter);
                if (timestampSeparatorIndex != -1) {
                    try {
                        long timestamp = Long.parseLong(line.substring(0, timestampSeparatorIndex));
                        if (maxAgeMillis <= 0 || timestamp >= maxAge) {
                            // The query is the text between the first and last delimiter, so it
                            // may itself contain the delimiter; a line with only one delimiter
                            // makes substring throw, and the line is skipped.
                            int typeSeparatorIndex = line.lastIndexOf(fieldDelimiter);
                            String query = line.substring(timestampSeparatorIndex + 1, typeSeparatorIndex);
                            int type = Integer.parseInt(line.substring(typeSeparatorIndex + 1));
                            Event event = new Event(timestamp, query, type);
                            events.add(event);
                        }
                    }
                    catch (Exception iae) {
                        Logging.AppLog.tagged(tag).error(iae, null);
                    }
                }
            }
        }
        catch (IOException e) {
            Logging.AppLog.tagged(tag).error(e, null);
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    Logging.AppLog.tagged(tag).error(e, null);
                }
            }
        }
        Logging.AppLog.tagged(tag).debug(StringLookup.get(50272), events.size(), file.getPath());

        return events;
    }

    /**
     * Writes a header line and then one timestamp, query and type line per event within the age
     * limit; returns null if nothing was written.
     */
    private File writeEntries(List<Event> events) {
        String fieldDelimiter = StringLookup.get(50273);
        String lineEnd = StringLookup.get(50274);
        String tag = StringLookup.get(50275);

        if (events.isEmpty()) {
            return null;
        }
        Writer writer = null;
        // The name ends with the timestamp of the list's last event, which trimCache later reads
        // back as the file's age.
        File file = new File(cacheDir, StringLookup.get(50276) + events.get(events.size() - 1).getTimestamp());
        boolean success = false;
        try {
            writer = new FileWriter(file);

            writer.append(StringLookup.get(50277)).append(lineEnd);
            long maxAge = System.currentTimeMillis() - maxAgeMillis;
            for (Event event : events){
                if (maxAgeMillis <= 0 || event.getTimestamp() >= maxAge) {
                    writer.append(String.valueOf(event.getTimestamp())).append(fieldDelimiter)
                            .append(event.getQuery()).append(fieldDelimiter)
                            .append(String.valueOf(event.getType())).append(lineEnd);
                    // Marks that at least one event was written; otherwise the empty file is
                    // deleted below.
                    success = true;
                }
            }
        }
        catch (IOException e) {
            Logging.AppLog.tagged(tag).error(e, null);
            // On a write error the partial file is scheduled for deletion at JVM exit and is not
            // queued.
            file.deleteOnExit();
            return null;
        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                }
                catch (IOException e) {
                    Logging.AppLog.tagged(tag).error(e, null);
                }
            }
        }
        Logging.AppLog.tagged(tag).debug(StringLookup.get(50278), events.size(), file.getPath());

        if (success) {
            return file;
        }
        else {
            file.delete();
            return null;
        }
    }

    public synchronized void put(List<Event> events) {
        if (hasMaxAge()) {
            if (!events.isEmpty()) {
                // Trimming first frees room and removes expired files before the new file adds its
                // bytes.
                trimCache();
                long start = System.currentTimeMillis();
                File file = writeEntries(events);
                if (file != null) {
                    files.add(file);
                    // The length is read after writeEntries has closed the writer, so it reflects
                    // the flushed content.
                    totalBytes += file.length();
                }
                long end = System.currentTimeMillis();
                String tag = StringLookup.get(50279);
                Logging.AppLog.tagged(tag).debug(StringLookup.get(50280), events.size(), end - start, file);
            }
        }
    }

    public synchronized boolean isDrained() {
        // Trim the cache before checking if its empty to ensure that previously stored items
        // that can now be thrown out are included.
        if (!trimmed) {
            trimCache();
            this.trimmed = true;
        }

        return files.isEmpty();
    }

    /**
     * Returns the events from every queued file in queue order, dropping any that are past the age
     * limit, and deletes each file after reading it.
     */
    public synchronized List<Event> drain() {
        List<Event> events = new ArrayList<>();
        if (!hasMaxAge()) {
            return events;
        }
        trimCache();
        long start = System.currentTimeMillis();
        while (!files.isEmpty()) {
            File file = files.poll();
            if (file != null) {
                // The length is subtracted before the file is deleted, since a deleted file
                // reports length 0.
                totalBytes -= file.length();
                events.addAll(readEntries(file));
                if (!file.delete()) {
                    Logging.AppLog.tagged(StringLookup.get(50281)).info(StringLookup.get(50282), file.getPath());
                }
            }

        }
        long end = System.currentTimeMillis();
        Logging.AppLog.tagged(StringLookup.get(50283)).debug(StringLookup.get(50284), events.size(), end - start);

        return events;
    }
}

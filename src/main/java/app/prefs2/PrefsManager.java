/*
 * Process-wide holder for the app's SharedPreferences. One default file is opened at construction,
 * and one file per ConfigSource is opened on first request and then cached. A per-source file name
 * is a looked-up prefix plus a hash of the source name. openSession builds a new ConfigSource and
 * runs PrefsMigrator on it before returning it. SecureStorage and EventLogger instances are
 * created on demand.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging.AppLog;
import app.logging5.EventLogger;
import app.storage.KeyProvider;
import app.storage.NameHasher;
import app.storage.ObjectSerializer2;
import app.storage.SecureStorage;
import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

public class PrefsManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PrefsManager instance;
    private final Context context;
    private final Map cache = new HashMap();
    private SharedPreferences defaultPrefs;

    private PrefsManager(Context context) {
        // Keeps the application context so the singleton does not retain a shorter-lived context
        // passed in.
        this.context = context.getApplicationContext();
        this.defaultPrefs = context.getSharedPreferences(
                StringLookup.lookup(47655), 0);
    }

    /**
     * The static synchronized method already holds the class lock. The inner block takes that same
     * lock again, so the second null check always sees the first instance.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }

    public String getPackageName2() {
        return getContext().getPackageName();
    }

    public Context getContext() {
        return context;
    }

    SecureStorage createStorage() {
        // Each call builds a new SecureStorage with fresh serializer and key provider objects.
        return new SecureStorage(context, new ObjectSerializer2(), new KeyProvider());
    }

    /**
     * It is protected, so a subclass can override it to supply a different logger.
     */
    protected EventLogger createLogger() {
        return new EventLogger();
    }

    public SharedPreferences getDefaultPrefs() {
        return defaultPrefs;
    }

    // Preferences per source are cached; the file name falls back to the plain name if hashing fails.
    public SharedPreferences getPrefsFor(ConfigSource configSource) {
        SharedPreferences sharedPreferences;
        // Lookup and insert happen under one lock, so threads asking for equal sources get the
        // same SharedPreferences object.
        synchronized (cache) {
            sharedPreferences = (SharedPreferences) cache.get(configSource);
            if (sharedPreferences == null) {
                String filename;
                try {
                    filename = StringLookup.lookup(47656) + NameHasher.hash(configSource.getName());
                } catch (Exception e) {
                    AppLog.tag(StringLookup.lookup(47657)).error(e, null);
                    // The fallback uses a separate looked-up prefix with the unhashed name, so it
                    // names a different file from the hashed form.
                    filename = StringLookup.lookup(47658) + configSource.getName();
                }
                // Mode 0 is Context.MODE_PRIVATE.
                sharedPreferences = getContext().getSharedPreferences(filename, 0);
                cache.put(configSource, sharedPreferences);
            }
        }
        return sharedPreferences;
    }

    public synchronized ConfigSource openSession(SessionOptions options) {
        // Each call creates a new ConfigSource; nothing is cached here. The legacy values of the
        // default preferences move into the new source's preferences.
        ConfigSource configSource = new ConfigSource(this, options);
        new PrefsMigrator(this).migrate(configSource);
        return configSource;
    }
}

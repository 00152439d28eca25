/*
 * Copies a fixed set of looked-up keys from the default preferences into a ConfigSource's
 * preferences and removes each one from the default file once copied. It then marks each key that
 * starts with a looked-up prefix as true in the target and removes it from the source. Every key
 * gets its own apply calls.
 */
package app.prefs2;

import android.content.SharedPreferences;

import app.strings.StringLookup;

import java.util.Map;
import java.util.UUID;

/** Moves legacy values from the default preferences into the per-source preferences. */
public class PrefsMigrator {
    private final SharedPreferences prefs;

    public PrefsMigrator(PrefsManager prefsManager) {
        this.prefs = prefsManager.getDefaultPrefs();
    }

    public void migrate(ConfigSource configSource) {
        // Each value is written to the target before it is removed here, so an interruption leaves
        // it in both files rather than neither, and a rerun finds it and copies it again.
        SharedPreferences target = configSource.getPrefs();
        String key = StringLookup.lookup(47617);
        // Only a stored true moves, as a true under the key2 lookup in the target; a stored false
        // stays in the default file untouched.
        if (this.prefs.getBoolean(key, false)) {
            SharedPreferences.Editor editor = target.edit();
            String key2 = StringLookup.lookup(47618);
            editor.putBoolean(key2, true).apply();
            this.prefs.edit().remove(key).apply();
        }
        String key3 = StringLookup.lookup(47619);
        if (this.prefs.contains(key3)) {
            target.edit().putString(key3, this.prefs.getString(key3, UUID.randomUUID().toString())).apply();
            this.prefs.edit().remove(key3).apply();
        }
        String key4 = StringLookup.lookup(47620);
        if (this.prefs.contains(key4)) {
            target.edit().putLong(key4, this.prefs.getLong(key4, -1L)).apply();
            this.prefs.edit().remove(key4).apply();
        }
        String key5 = StringLookup.lookup(47621);
        if (this.prefs.contains(key5)) {
            // Read as int and written as long, so a stored 3 becomes 3L; readers of the target
            // must use getLong, or SharedPreferences throws ClassCastException.
            target.edit().putLong(key5, this.prefs.getInt(key5, 0)).apply();
            this.prefs.edit().remove(key5).apply();
        }
        String key6 = StringLookup.lookup(47622);
        if (this.prefs.contains(key6)) {
            target.edit().putLong(key6, this.prefs.getLong(key6, -1L)).apply();
            this.prefs.edit().remove(key6).apply();
        }
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(StringLookup.lookup(47623))) {
                // The old value is discarded: a prefixed key holding false still becomes true in
                // the target.
                target.edit().putBoolean(entry.getKey(), true).apply();
                this.prefs.edit().remove(entry.getKey()).apply();
            }
        }
    }
}

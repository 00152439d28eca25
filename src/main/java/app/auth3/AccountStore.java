/*
 * Returns the Google sign-in account persisted in SharedPreferences, through one lazily created
 * instance per process. getSignedInAccount reads a first value and uses it as the suffix of a
 * second key built by combineKey. It then parses the value stored under that second key as account
 * JSON. Each preference read goes through readString, which serializes access with the
 * per-instance lock.
 */
package app.auth3;

import app.common.Preconditions2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.strings.StringLookup;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Reads the stored Google sign-in account from SharedPreferences.
 *
 * <p>One instance per process; preference reads are guarded by a lock.
 */
public class AccountStore {
    /**
     * Created on the first getInstance call and reused afterwards; it is only read or written
     * while instanceLock is held.
     */
    private static AccountStore instance;
    private final SharedPreferences prefs;
    private static final Lock instanceLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();

    AccountStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(StringLookup.get(6032), 0);
    }

    public static AccountStore getInstance(Context context) {
        Preconditions2.checkNotNull(context);
        Lock lock = instanceLock;
        lock.lock();
        try {
            if (instance == null) {
                // Holding the application context rather than the caller's keeps this long-lived
                // instance from retaining a shorter-lived context.
                instance = new AccountStore(context.getApplicationContext());
            }
            AccountStore accountStore = instance;
            // The normal path releases the lock here, and the catch releases it if anything above
            // throws.
            lock.unlock();
            return accountStore;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }

    private static final String combineKey(String firstPart, String secondPart) {
        return firstPart + StringLookup.get(6033) + secondPart;
    }

    /** Returns the stored account, or null when none is stored or its JSON cannot be parsed. */
    public GoogleSignInAccount getSignedInAccount() {
        String readString = readString(StringLookup.get(6034));
        if (TextUtils.isEmpty(readString)) {
            return null;
        }
        // The second lookup key depends on the first stored value, so both entries must be present
        // for an account to be found.
        String readString2 = readString(combineKey(StringLookup.get(6035), readString));
        if (readString2 != null) {
            try {
                // A JSONException is swallowed and falls through to return null.
                return GoogleSignInAccount.zab(readString2);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    protected final String readString(String key) {
        this.lock.lock();
        try {
            // An absent key yields the null default.
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}

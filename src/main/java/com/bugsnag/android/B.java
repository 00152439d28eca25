/*
 * Picks a network monitor for the platform level and guards each call to it. API 24 and newer use
 * A_2, older ones C_2, and a missing ConnectivityManager falls back to s1_2.a; every method
 * catches any Throwable from the monitor and substitutes a fixed result.
 */
package com.bugsnag.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import app.strings.StringLookup;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class B implements y_2 {
    private final ConnectivityManager a;
    private final y_2 b;

    public B(Context context, Function2 listener) {
        y_2 networkMonitor;
        ConnectivityManager connectivityManager2 = E_2.b(context);
        this.a = connectivityManager2;
        if (connectivityManager2 == null) {
            networkMonitor = null;
        } else if (Build.VERSION.SDK_INT >= 24) {
            networkMonitor = new A_2(connectivityManager2, listener);
        } else {
            networkMonitor = new C_2(context, connectivityManager2, listener);
        }
        // The fallback means b is never null, even without a ConnectivityManager.
        this.b = networkMonitor == null ? s1_2.a : networkMonitor;
    }

    @Override // com.bugsnag.android.y_2
    public void a() {
        try {
            Result.Companion companion = Result.Companion;
            this.b.a();
            // Only the catch matters, so a registration failure is silent.
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    @Override // com.bugsnag.android.y_2
    public boolean b() {
        Object valueOf;
        try {
            Result.Companion companion = Result.Companion;
            valueOf = this.b.b();
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            valueOf = ResultKt.createFailure(th);
        }
        // A failure reports connected (TRUE), so callers assume a network rather than none.
        return (Boolean) (valueOf instanceof Result.Failure ? Boolean.TRUE : valueOf);
    }

    @Override // com.bugsnag.android.y_2
    public String c() {
        Object valueOf;
        try {
            Result.Companion companion = Result.Companion;
            valueOf = this.b.c();
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            valueOf = ResultKt.createFailure(th);
        }
        // A failure returns a fixed string instead of throwing.
        return (String) (valueOf instanceof Result.Failure ? StringLookup.lookup(8982) : valueOf);
    }
}

/*
 * Watches connectivity through ConnectivityManager. a registers a default-network callback that
 * reports changes to the listener given to the constructor, b tells whether any active network
 * exists, and c classifies the active network by its transport.
 */
package com.bugsnag.android;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.strings.StringLookup;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

public final class A_2 implements y_2 {
    private final a_2 b;
    private final ConnectivityManager a;

    public A_2(ConnectivityManager connectivityManager2, Function2 listener) {
        this.a = connectivityManager2;
        this.b = new a_2(listener);
    }

    @Override // com.bugsnag.android.y_2
    public void a() {
        this.a.registerDefaultNetworkCallback(this.b);
    }

    @Override // com.bugsnag.android.y_2
    public boolean b() {
        return this.a.getActiveNetwork() != null;
    }

    @Override // com.bugsnag.android.y_2
    public String c() {
        NetworkCapabilities networkCapabilities;
        Network activeNetwork = this.a.getActiveNetwork();
        if (activeNetwork != null) {
            networkCapabilities = this.a.getNetworkCapabilities(activeNetwork);
        } else {
            networkCapabilities = null;
        }
        // No active network, or no capabilities for it, gives its own result.
        if (networkCapabilities == null) {
            return StringLookup.lookup(8944);
        }
        // Checks run in a fixed order, so a network with several transports reports the first
        // match: type 1, then 3, then 0 (the platform's Wi-Fi, Ethernet and cellular constants),
        // else the last string.
        if (networkCapabilities.hasTransport(1)) {
            return StringLookup.lookup(8945);
        }
        if (networkCapabilities.hasTransport(3)) {
            return StringLookup.lookup(8946);
        }
        return networkCapabilities.hasTransport(0) ? StringLookup.lookup(8947) : StringLookup.lookup(8948);
    }

    public static final class a_2 extends ConnectivityManager.NetworkCallback {
        private final AtomicBoolean b;
        private final Function2 a;

        public a_2(Function2 listener2) {
            this.a = listener2;
            // getAndSet flips the flag atomically, so exactly one callback is swallowed even if
            // several arrive at once.
            this.b = new AtomicBoolean(false);
        }

        // The first callback after registration is skipped; later ones reach the listener.
        private final void a(boolean isConnected) {
            Function2 function2;
            if (this.b.getAndSet(true) && (function2 = this.a) != null) {
                // The listener gets the connected flag and the result of s1_2.a.c(); a null
                // listener means nothing is reported.
                function2.invoke(Boolean.valueOf(isConnected), s1_2.a.c());
            }
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onAvailable(Network network) {
            super.onAvailable(network);
            a(true);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onUnavailable() {
            super.onUnavailable();
            // onUnavailable and onLost both report false.
            a(false);
        }

        @Override // android.net.ConnectivityManager.NetworkCallback
        public void onLost(Network network) {
            super.onLost(network);
            a(false);
        }
    }
}
